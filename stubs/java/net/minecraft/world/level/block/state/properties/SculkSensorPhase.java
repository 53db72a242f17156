/* Stand-in for Minecraft's SculkSensorPhase (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

public enum SculkSensorPhase { INACTIVE, ACTIVE, COOLDOWN }
