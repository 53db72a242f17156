/* Stand-in for Minecraft's EndTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    public EndTag copy() { return this; }
    public String toString() { return "END"; }
}
