/* Stand-in for Minecraft's LongTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public Number box() { return value; }
    public LongTag copy() { return this; }
    public String toString() { return value + "L"; }
}
