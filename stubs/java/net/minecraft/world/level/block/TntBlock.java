/* Stand-in for Minecraft's TntBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public class TntBlock extends Block {}
