/* Stand-in for Minecraft's FluidState (1.21.11); not the game's code. */
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid type) {
    public Fluid getType() { return type; }
    public boolean isEmpty() { return type == Fluids.EMPTY; }
    /**
     * This stub always gives air, unlike Minecraft, which gives the fluid's own block, such as
     * water for a water state.
     */
    public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }
}
