/* Stand-in for Minecraft's Fluid (1.21.11); not the game's code. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);
    public FluidState defaultFluidState() { return defaultState; }
    public int getTickDelay(LevelReader level) { return 0; }
}
