/* Stand-in for Minecraft's DetectorRailBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

public class DetectorRailBlock extends Block {}
