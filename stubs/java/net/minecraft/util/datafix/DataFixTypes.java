/* Stand-in for Minecraft's DataFixTypes (1.21.11); not the game's code. */
package net.minecraft.util.datafix;

public enum DataFixTypes { SAVED_DATA_COMMAND_STORAGE }
