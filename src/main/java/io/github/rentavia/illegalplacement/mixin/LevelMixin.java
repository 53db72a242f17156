package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Before a server level sets a block, tells its lock store which block is about to take the
 * position so a lock that no longer applies can be dropped.
 */
@Mixin(Level.class)
public abstract class LevelMixin {
    /**
     * Runs at HEAD, before the set is attempted, so the store is told even when the set later
     * fails or is refused.
     */
    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z", at = @At("HEAD"))
    private void illegalplacement$dropStaleLock(BlockPos pos, BlockState state, int flags, int recursionLeft, CallbackInfoReturnable<Boolean> cir) {
        // Only server levels hold a lock store.
        if ((Object) this instanceof ServerLevel serverLevel) {
            Locks.store(serverLevel).onBlockChanging(pos, state.getBlock());
        }
    }
}
