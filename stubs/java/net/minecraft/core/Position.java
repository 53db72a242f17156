/* Stand-in for Minecraft's Position (1.21.11, Mojang names); not the game's code. */
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
