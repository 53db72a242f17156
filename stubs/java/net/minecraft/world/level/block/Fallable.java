/* Stand-in for Minecraft's Fallable (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public interface Fallable {}
