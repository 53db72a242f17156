/* Stand-in for Minecraft's ObserverBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public class ObserverBlock extends Block {}
