/* Stand-in for Minecraft's ValueOutput (1.21.11); not the game's code. */
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.*;

public class ValueOutput {
    protected final CompoundTag tag;

    ValueOutput(CompoundTag tag) { this.tag = tag; }
    /**
     * An encoding failure throws here, unlike Minecraft's tag output, which reports the failure
     * and leaves the key unset.
     */
    public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()); }
    public void putByte(String key, byte value) { tag.putByte(key, value); }
    public void putDouble(String key, double value) { tag.putDouble(key, value); }
    public void putString(String key, String value) { tag.putString(key, value); }

    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new ValueOutput(child);
    }

    public ValueOutputList childrenList(String key) {
        ListTag list = new ListTag();
        tag.put(key, list);
        return () -> {
            CompoundTag child = new CompoundTag();
            list.add(child);
            return new ValueOutput(child);
        };
    }

    public interface ValueOutputList {
        ValueOutput addChild();
    }
}
