/*
 * Defines the custom payloads for placing, breaking and querying blocks, editing block properties
 * and flags, inspecting and editing entity counters, and replies with block info, entity counters
 * and notices. Each record pairs a Type built by PayloadIds under one namespace with a
 * StreamCodec. In each codec the writer and reader must handle fields in the same order; changing
 * one side alone corrupts every field after it. Strings are length-capped on both sides, and the
 * counter list is capped at 64 entries.
 */
package io.github.rentavia.illegalplacement.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

/** All custom payloads in one namespace, with stream codecs. */
public final class Packets {
    /**
     * Holds only nested records and helpers, so it is never instantiated.
     */
    private Packets() {}

    /**
     * Delegates to PayloadIds so every payload id shares one namespace; the type parameter is
     * inferred from the field the result is assigned to.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> createType(String path) {
        return PayloadIds.type(path);
    }

    /**
     * Writes each coordinate as a full 8-byte double, 24 bytes in all, in the x, y, z order that
     * readVec3 expects.
     */
    private static void writeVec3(FriendlyByteBuf buf, Vec3 vec) {
        buf.writeDouble(vec.x);
        buf.writeDouble(vec.y);
        buf.writeDouble(vec.z);
    }

    private static Vec3 readVec3(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the three reads consume x, y, z
        // in the order they were written.
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    /**
     * Carries the clicked position and face, the exact hit point, the hand flag and the autoLock
     * and autoFreeze flags.
     */
    public record PlaceBlock(BlockPos clickedPos, Direction face, Vec3 hit, boolean offhand, boolean autoLock, boolean autoFreeze) implements CustomPacketPayload {
        public static final Type<PlaceBlock> TYPE = createType("place_block");
        public static final StreamCodec<FriendlyByteBuf, PlaceBlock> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeBlockPos(p.clickedPos);
                    // writeEnum sends the constant's ordinal, so the meaning on the wire depends
                    // on the order of the Direction constants.
                    buf.writeEnum(p.face);
                    writeVec3(buf, p.hit);
                    buf.writeBoolean(p.offhand);
                    buf.writeBoolean(p.autoLock);
                    buf.writeBoolean(p.autoFreeze);
                },
                buf -> new PlaceBlock(buf.readBlockPos(), buf.readEnum(Direction.class), readVec3(buf), buf.readBoolean(), buf.readBoolean(), buf.readBoolean())
        );

        @Override
        public Type<PlaceBlock> type() {
            // Returns the shared static TYPE, which identifies the payload so it is matched with
            // the codec registered for that type.
            return TYPE;
        }
    }

    public record BreakBlock(BlockPos pos) implements CustomPacketPayload {
        public static final Type<BreakBlock> TYPE = createType("break_block");
        public static final StreamCodec<FriendlyByteBuf, BreakBlock> CODEC = StreamCodec.of(
                (buf, p) -> buf.writeBlockPos(p.pos),
                buf -> new BreakBlock(buf.readBlockPos())
        );

        @Override
        public Type<BreakBlock> type() {
            return TYPE;
        }
    }

    /** Client asks for information about a block. */
    public record QueryBlock(BlockPos pos, boolean hover) implements CustomPacketPayload {
        public static final Type<QueryBlock> TYPE = createType("query_block");
        public static final StreamCodec<FriendlyByteBuf, QueryBlock> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeBlockPos(p.pos);
                    // The reader below expects the hover flag right after the position.
                    buf.writeBoolean(p.hover);
                },
                buf -> new QueryBlock(buf.readBlockPos(), buf.readBoolean())
        );

        @Override
        public Type<QueryBlock> type() {
            return TYPE;
        }
    }

    /** Sets one block-state property of a block, optionally locking it. */
    public record SetBlockProperty(BlockPos pos, String property, String value, boolean autoLock) implements CustomPacketPayload {
        public static final Type<SetBlockProperty> TYPE = createType("set_block_property");
        public static final StreamCodec<FriendlyByteBuf, SetBlockProperty> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeBlockPos(p.pos);
                    // Both strings are capped at 64 characters: writeUtf throws on a longer
                    // string, and readUtf rejects longer input, so a longer property or value
                    // fails to encode.
                    buf.writeUtf(p.property, 64);
                    buf.writeUtf(p.value, 64);
                    buf.writeBoolean(p.autoLock);
                },
                buf -> new SetBlockProperty(buf.readBlockPos(), buf.readUtf(64), buf.readUtf(64), buf.readBoolean())
        );

        @Override
        public Type<SetBlockProperty> type() {
            return TYPE;
        }
    }

    /** Sets a block's build-restriction flags. */
    public record SetBlockFlags(BlockPos pos, int flags) implements CustomPacketPayload {
        public static final Type<SetBlockFlags> TYPE = createType("set_block_flags");
        public static final StreamCodec<FriendlyByteBuf, SetBlockFlags> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeBlockPos(p.pos);
                    // Only the low 8 bits are written and readByte sign-extends, so values 0 to
                    // 127 round-trip unchanged, while for example 200 is sent as 0xC8 and decoded
                    // as -56.
                    buf.writeByte(p.flags);
                },
                buf -> new SetBlockFlags(buf.readBlockPos(), buf.readByte())
        );

        @Override
        public Type<SetBlockFlags> type() {
            return TYPE;
        }
    }

    /** Client asks for the counters of an entity. */
    public record QueryEntity(int entityId) implements CustomPacketPayload {
        public static final Type<QueryEntity> TYPE = createType("query_entity");
        public static final StreamCodec<FriendlyByteBuf, QueryEntity> CODEC = StreamCodec.of(
                (buf, p) -> buf.writeVarInt(p.entityId),
                buf -> new QueryEntity(buf.readVarInt())
        );

        @Override
        public Type<QueryEntity> type() {
            return TYPE;
        }
    }

    /** Client sets a tag key/value on an entity. */
    public record SetEntityValue(int entityId, String key, int value) implements CustomPacketPayload {
        public static final Type<SetEntityValue> TYPE = createType("set_entity_value");
        public static final StreamCodec<FriendlyByteBuf, SetEntityValue> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeVarInt(p.entityId);
                    buf.writeUtf(p.key, 64);
                    // Value is a VarInt, so a negative value always takes the full five bytes.
                    buf.writeVarInt(p.value);
                },
                buf -> new SetEntityValue(buf.readVarInt(), buf.readUtf(64), buf.readVarInt())
        );

        @Override
        public Type<SetEntityValue> type() {
            return TYPE;
        }
    }

    /** Server → client: a block's build-restriction flags + fragility. */
    public record BlockInfo(BlockPos pos, int flags, int fragility) implements CustomPacketPayload {
        public static final Type<BlockInfo> TYPE = createType("block_info");
        public static final StreamCodec<FriendlyByteBuf, BlockInfo> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeBlockPos(p.pos);
                    // Flags and fragility each take one signed byte and round-trip unchanged only
                    // within -128 to 127.
                    buf.writeByte(p.flags);
                    buf.writeByte(p.fragility);
                },
                buf -> new BlockInfo(buf.readBlockPos(), buf.readByte(), buf.readByte())
        );

        @Override
        public Type<BlockInfo> type() {
            return TYPE;
        }
    }

    /** One entity counter: {@code value}, full-cycle {@code modulus}, and per-tick {@code step}. */
    public record EntityEntry(String key, int value, int modulus, int step) { }

    /** Server → client: an entity's counters (current value, full-cycle modulus, and per-tick step). */
    public record EntityInfo(int entityId, List<EntityEntry> entries) implements CustomPacketPayload {
        /**
         * Upper bound on counters per packet, applied both when writing and when reading.
         */
        private static final int MAX_ENTRIES = 64;

        public static final Type<EntityInfo> TYPE = createType("entity_info");
        public static final StreamCodec<FriendlyByteBuf, EntityInfo> CODEC = StreamCodec.of(
                (buf, p) -> {
                    buf.writeVarInt(p.entityId);
                    // Entries beyond the cap are dropped rather than failing; a list of 70 writes
                    // a count of 64 and only its first 64 entries.
                    int count = Math.min(p.entries.size(), MAX_ENTRIES);
                    buf.writeVarInt(count);
                    // Each entry is written as key, value, modulus, step, the order the reader
                    // expects.
                    for (EntityEntry e : p.entries.subList(0, count)) {
                        buf.writeUtf(e.key(), 64);
                        buf.writeVarInt(e.value());
                        buf.writeVarInt(e.modulus());
                        buf.writeVarInt(e.step());
                    }
                },
                buf -> {
                    int id = buf.readVarInt();
                    // Capping the received count also bounds the list's initial capacity and the
                    // loop, so at most 64 entries are read.
                    int count = Math.min(buf.readVarInt(), MAX_ENTRIES);
                    List<EntityEntry> entries = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        entries.add(new EntityEntry(buf.readUtf(64), buf.readVarInt(), buf.readVarInt(), buf.readVarInt()));
                    }
                    return new EntityInfo(id, entries);
                }
        );

        @Override
        public Type<EntityInfo> type() {
            return TYPE;
        }
    }

    /** Server → client: a notice given by its translation key. */
    public record Notice(String translationKey) implements CustomPacketPayload {
        public static final Type<Notice> TYPE = createType("notice");
        public static final StreamCodec<FriendlyByteBuf, Notice> CODEC = StreamCodec.of(
                (buf, p) -> buf.writeUtf(p.translationKey, 128),
                buf -> new Notice(buf.readUtf(128))
        );

        @Override
        public Type<Notice> type() {
            return TYPE;
        }
    }
}
