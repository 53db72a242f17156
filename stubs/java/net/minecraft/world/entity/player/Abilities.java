/* Stand-in for Minecraft's Abilities (1.21.11); not the game's code. */
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
