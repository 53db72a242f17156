/* Stand-in for Minecraft's FriendlyByteBuf (1.21.11, Mojang names); not the game's code. */
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

/** Written at the end, read from a separate reader index, as the game's Netty buffer. */
public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (data.remaining() < bytes) data = ByteBuffer.allocate(data.capacity() * 2 + bytes).put(data.flip());
        return data;
    }

    private int take(int bytes) {
        if (readableBytes() < bytes) throw new IndexOutOfBoundsException("Only " + readableBytes() + " bytes left");
        readerIndex += bytes;
        return readerIndex - bytes;
    }

    public int readableBytes() { return data.position() - readerIndex; }

    public FriendlyByteBuf writeBytes(byte[] bytes) { room(bytes.length).put(bytes); return this; }
    public FriendlyByteBuf readBytes(byte[] into) { data.get(take(into.length), into); return this; }

    public FriendlyByteBuf writeByte(int value) { return writeBytes(new byte[] {(byte) value}); }
    public byte readByte() { return data.get(take(1)); }
    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeLong(long value) { room(8).putLong(value); return this; }
    public long readLong() { return data.getLong(take(8)); }
    public FriendlyByteBuf writeDouble(double value) { return writeLong(Double.doubleToLongBits(value)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> enumClass) { return enumClass.getEnumConstants()[readVarInt()]; }

    public FriendlyByteBuf writeUtf(String text, int maxLength) {
        // This throws IllegalArgumentException, whereas the game's buffer throws Netty's
        // EncoderException.
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (" + text.length() + " > " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return writeVarInt(bytes.length).writeBytes(bytes);
    }

    public String readUtf(int maxLength) {
        int size = readVarInt();
        // Bad lengths and over-long text throw IllegalStateException here, whereas the game's
        // buffer throws Netty's DecoderException.
        if (size < 0 || size > maxLength * 3) throw new IllegalStateException("Bad string length " + size);
        byte[] bytes = new byte[size];
        readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength) throw new IllegalStateException("String too big (" + text.length() + " > " + maxLength + ")");
        return text;
    }
}
