/*
 * Cancels shape updates and neighbour-change handling for block states that the lock store reports
 * as locked, on server levels only. Both injections run at the head of the vanilla methods and ask
 * Locks.isLocked with the level, position and this state.
 */
package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.redstone.Orientation;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A neighbour's shape change or block update may not touch a locked block: the shape update
 * returns the block unchanged and the neighbour change is ignored.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseUpdateMixin {
    /**
     * Cancellable at head, so setting a return value skips the whole vanilla body of updateShape.
     */
    @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$keepLockedShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random, CallbackInfoReturnable<BlockState> cir) {
        // The double cast lets this mixin class, which does not extend BlockState, use the target
        // instance as one.
        BlockState self = (BlockState) (Object) this;
        // Only a ServerLevel is checked; any other LevelReader falls through to the vanilla logic.
        if (level instanceof ServerLevel && Locks.isLocked(level, pos, self)) {
            // Returning the current state tells the caller nothing changed, so the block keeps its
            // state.
            cir.setReturnValue(self);
        }
    }

    @Inject(method = "handleNeighborChanged", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$ignoreNeighborChange(Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston, CallbackInfo ci) {
        if (level instanceof ServerLevel && Locks.isLocked(level, pos, (BlockState) (Object) this)) {
            // Cancelling here skips the block's entire reaction to the neighbour change.
            ci.cancel();
        }
    }
}
