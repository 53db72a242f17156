/* Stand-in for Minecraft's SignalGetter (1.21.11); not the game's code. */
package net.minecraft.world.level;

import net.minecraft.core.*;

public interface SignalGetter extends BlockGetter {
    /**
     * Leaves out strong power passed through conducting blocks, which Minecraft adds.
     */
    default int getSignal(BlockPos pos, Direction dir) { return getBlockState(pos).getSignal(this, pos, dir); }
    default boolean hasSignal(BlockPos pos, Direction dir) { return getSignal(pos, dir) > 0; }
    default boolean hasNeighborSignal(BlockPos pos) { for (Direction d : Direction.values()) if (hasSignal(pos.relative(d), d)) return true; return false; }
}
