/* Stand-in for Minecraft's PistonType (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum PistonType implements StringRepresentable {
    DEFAULT, STICKY;
    public String getSerializedName() { return this == DEFAULT ? "normal" : "sticky"; }
}
