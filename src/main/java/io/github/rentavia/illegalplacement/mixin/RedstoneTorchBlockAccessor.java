/*
 * Invoker mixin giving callers the torch's own test for whether the block it is attached to is
 * powered. That test decides whether a redstone torch turns off.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes {@code RedstoneTorchBlock#hasNeighborSignal}. */
@Mixin(RedstoneTorchBlock.class)
public interface RedstoneTorchBlockAccessor {
    @Invoker("hasNeighborSignal")
    boolean illegalplacement$hasNeighborSignal(Level level, BlockPos pos, BlockState state);
}
