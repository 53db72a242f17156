/* Stand-in for Minecraft's EntitySpawnReason (1.21.11); not the game's code. */
package net.minecraft.world.entity;

public enum EntitySpawnReason { LOAD, COMMAND }
