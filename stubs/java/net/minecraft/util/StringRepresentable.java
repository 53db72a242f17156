/* Stand-in for Minecraft's StringRepresentable (1.21.11, Mojang names); not the game's code. */
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
