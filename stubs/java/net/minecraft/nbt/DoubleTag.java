/* Stand-in for Minecraft's DoubleTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public Number box() { return value; }
    public DoubleTag copy() { return this; }
    public String toString() { return value + "d"; }
}
