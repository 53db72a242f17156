/* Stand-in for Minecraft's ByteTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }
    public Number box() { return value; }
    public ByteTag copy() { return this; }
    public String toString() { return value + "b"; }
}
