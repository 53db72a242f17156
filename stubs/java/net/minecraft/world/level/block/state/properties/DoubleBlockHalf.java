/* Stand-in for Minecraft's DoubleBlockHalf (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
