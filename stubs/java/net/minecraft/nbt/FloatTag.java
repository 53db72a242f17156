/* Stand-in for Minecraft's FloatTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public Number box() { return value; }
    public FloatTag copy() { return this; }
    public String toString() { return value + "f"; }
}
