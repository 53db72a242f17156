/* Stand-in for Minecraft's LevelReader (1.21.11); not the game's code. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends SignalGetter {
    boolean hasChunkAt(BlockPos pos);
    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
}
