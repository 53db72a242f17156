/* Stand-in for Minecraft's ChatFormatting (1.21.11, Mojang names); not the game's code. */
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
