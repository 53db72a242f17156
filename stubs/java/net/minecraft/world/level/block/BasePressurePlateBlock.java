/* Stand-in for Minecraft's BasePressurePlateBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public abstract class BasePressurePlateBlock extends Block {}
