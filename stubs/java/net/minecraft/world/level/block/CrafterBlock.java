/* Stand-in for Minecraft's CrafterBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public class CrafterBlock extends Block {}
