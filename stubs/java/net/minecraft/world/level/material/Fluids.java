/* Stand-in for Minecraft's Fluids (1.21.11); not the game's code. */
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    private Fluids() {}
}
