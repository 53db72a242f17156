/* Stand-in for Minecraft's AttachFace (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

public enum AttachFace { FLOOR, WALL, CEILING }
