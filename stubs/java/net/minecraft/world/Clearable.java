/* Stand-in for Minecraft's Clearable (1.21.11); not the game's code. */
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
