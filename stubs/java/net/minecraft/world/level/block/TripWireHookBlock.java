/* Stand-in for Minecraft's TripWireHookBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public class TripWireHookBlock extends Block {}
