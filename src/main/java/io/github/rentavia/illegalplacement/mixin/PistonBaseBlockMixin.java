/*
 * Stops locked pistons from reacting to redstone by cancelling checkIfExtend at its start, before
 * vanilla compares incoming power with the piston's extension state.
 */
package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PistonBaseBlock.class)
public abstract class PistonBaseBlockMixin {

    // Locked → skips the extend/retract check and stays as it is.
    @Inject(method = "checkIfExtend", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$lockedStaysPut(Level level, BlockPos pos, BlockState state, CallbackInfo ci) {
        // The ServerLevel check leaves client levels on the vanilla path. The state passed to the
        // check is the one Locks is asked about.
        if (level instanceof ServerLevel && Locks.isLocked(level, pos, state)) ci.cancel();
    }
}
