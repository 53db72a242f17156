/*
 * Persists per-position lock flags for one level as saved data. Callers read flags through
 * flagsFor, change them with set and remove, and report block changes through onBlockChanging, so
 * a flag never outlives the block it was set for. Entries sit in a map keyed by the packed long
 * form of the position. They move to and from NBT as a list of records holding position, registry
 * name and flag byte, through CODEC, read and save. Each change that alters the map calls setDirty
 * so the store gets written again.
 */
package io.github.rentavia.illegalplacement.lock;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.rentavia.illegalplacement.IllegalPlacement;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.saveddata.SavedData;

/** Per-position lock flags, each tied to the block they were set for.
 *
 *  {@code flags} is a bitmask of {@link #LOCK_STATE}, {@link #FREEZE_TIME} and {@link #AUTO}. */
public final class LockStore extends SavedData {

    public static final String FILE_ID = "illegalplacement_locks";

    /**
     * Each flag is its own bit, so they combine by OR: a locked and frozen position stores 0x01 |
     * 0x02 = 0x03, and AUTO alone is 0x04.
     */
    public static final int LOCK_STATE   = 0x01;
    public static final int FREEZE_TIME  = 0x02;
    public static final int AUTO         = 0x04;

    private record Entry(Block block, int flags) {}

    private record Saved(long pos, String block, byte flags) {
        static final Codec<Saved> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.LONG.fieldOf("pos").forGetter(Saved::pos),
                Codec.STRING.fieldOf("block").forGetter(Saved::block),
                Codec.BYTE.fieldOf("flags").forGetter(Saved::flags)
        ).apply(i, Saved::new));
    }

    /**
     * The serialized form is one compound holding an "entries" list; decoding goes through
     * fromSaved and encoding through toSaved.
     */
    public static final Codec<LockStore> CODEC = Saved.CODEC.listOf().fieldOf("entries").codec()
            .xmap(LockStore::fromSaved, LockStore::toSaved);

    private final Long2ObjectOpenHashMap<Entry> entries = new Long2ObjectOpenHashMap<>();

    public boolean isEmpty() { return entries.isEmpty(); }

    public int size() { return entries.size(); }

    /** Flags apply only while the position still holds the block they were set for. */
    public int flagsFor(BlockPos pos, Block block) {
        // Levels with no locks at all skip the position packing and the map lookup.
        if (entries.isEmpty()) return 0;
        Entry e = entries.get(pos.asLong());
        if (e == null) return 0;
        return e.block() == block ? e.flags() : 0;
    }

    public void set(BlockPos pos, Block block, int flags) {
        long key = pos.asLong();
        // A zero mask or air leaves nothing to keep, so the call acts as a removal and marks the
        // store dirty only if an entry existed.
        if (flags == 0 || block == Blocks.AIR) {
            if (entries.remove(key) != null) setDirty();
            return;
        }
        Entry old = entries.put(key, new Entry(block, flags));
        // Setting the same block and mask again leaves the store clean, so repeated calls cause no
        // extra saves.
        if (old == null || old.block() != block || old.flags() != flags) setDirty();
    }

    public void remove(BlockPos pos) {
        if (entries.remove(pos.asLong()) != null) setDirty();
    }

    /** Drops the lock when the position changes to a different block. */
    public void onBlockChanging(BlockPos pos, Block newBlock) {
        if (entries.isEmpty()) return;
        long key = pos.asLong();
        Entry e = entries.get(key);
        // A change to another state of the same block, such as a locked block toggling a property,
        // keeps the entry.
        if (e != null && e.block() != newBlock) {
            entries.remove(key);
            setDirty();
        }
    }

    private static LockStore fromSaved(List<Saved> saved) {
        LockStore store = new LockStore();
        for (Saved s : saved) {
            // The stored string is wrapped as a JSON string and parsed through the block
            // registry's name codec, so an unparsable or unregistered name gives null.
            Block block = BuiltInRegistries.BLOCK.byNameCodec()
                    .parse(JsonOps.INSTANCE, new JsonPrimitive(s.block()))
                    .result().orElse(null);
            if (block == null) {
                /* The lock can't apply to any known block, so the record is dropped. */
                IllegalPlacement.LOG.debug(
                        "Dropping lock at {}, unknown block {}", BlockPos.of(s.pos()), s.block());
                continue;
            }
            if (s.flags() != 0) /* entries without flags are not kept */
                store.entries.put(s.pos(), new Entry(block, s.flags()));
        }
        return store;
    }

    private List<Saved> toSaved() {
        List<Saved> saved = new ArrayList<>(entries.size());
        for (Long2ObjectMap.Entry<Entry> e : entries.long2ObjectEntrySet()) {
            Entry entry = e.getValue();
            saved.add(new Saved(e.getLongKey(),
                    BuiltInRegistries.BLOCK.getKey(entry.block()).toString(),
                    (byte) entry.flags()));
        }
        return saved;
    }

    static LockStore read(CompoundTag tag) {
        // A tag that fails to parse gives an empty store instead of an error.
        return CODEC.parse(NbtOps.INSTANCE, tag).result().orElseGet(LockStore::new);
    }

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        Tag encoded = CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
        // Encoding this store yields a compound, which is merged into the tag passed in; an
        // encoding failure throws.
        return tag.merge((CompoundTag) encoded);
    }
}
