/*
 * Hooks block-state survival and tick logic so that Locks decides, per position, whether a block
 * stays as it is. On server levels canSurvive is forced true for locked blocks, and scheduled and
 * random ticks are cancelled for frozen ones. Every hook runs at HEAD, so a cancel skips the
 * vanilla body entirely.
 */
package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockStateBaseMixin {

    @Unique
    private BlockState illegalplacement$self() {
        // The cast through Object is needed because the mixin class is not a BlockState at compile
        // time; at runtime this is the target state.
        return (BlockState) (Object) this;
    }

    // Locked → always survives. Only checked on server levels.
    @Inject(method = "canSurvive", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$lockedAlwaysSurvives(LevelReader level, BlockPos pos,
            CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value also cancels the call, so vanilla survival rules such as needing
        // a supporting block are never evaluated for locked positions.
        if (level instanceof ServerLevel && Locks.isLocked(level, pos, illegalplacement$self())) cir.setReturnValue(true);
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$freezeScheduledTick(ServerLevel level, BlockPos pos, RandomSource random,
            CallbackInfo ci) {
        // tick already receives a ServerLevel, so no side check is needed; a position that isn't
        // frozen runs the vanilla tick unchanged.
        if (Locks.isFrozen(level, pos, illegalplacement$self())) ci.cancel();
    }

    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$freezeRandomTick(ServerLevel level, BlockPos pos, RandomSource random,
            CallbackInfo ci) {
        if (Locks.isFrozen(level, pos, illegalplacement$self())) ci.cancel();
    }
}
