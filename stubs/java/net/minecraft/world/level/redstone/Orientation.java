/* Stand-in for Minecraft's redstone Orientation (1.21.11); not the game's code. */
package net.minecraft.world.level.redstone;

/** Only passed along (null here): the stand-in has no experimental redstone. */
public class Orientation {
    private Orientation() {}
}
