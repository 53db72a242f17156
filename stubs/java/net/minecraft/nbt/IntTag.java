/* Stand-in for Minecraft's IntTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public Number box() { return value; }
    public IntTag copy() { return this; }
    public String toString() { return value + ""; }
}
