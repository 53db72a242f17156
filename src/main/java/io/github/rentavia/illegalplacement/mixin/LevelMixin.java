package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Before a server level sets a block, tells its lock store which block is about to take the
 * position so a lock that no longer applies can be dropped.
 */
@Mixin(class_1937.class)
public abstract class LevelMixin {
    /**
     * Runs at HEAD, before the set is attempted, so the store is told even when the set later
     * fails or is refused.
     */
    @Inject(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z", at = @At("HEAD"))
    private void illegalplacement$dropStaleLock(class_2338 pos, class_2680 state, int flags, int recursionLeft, CallbackInfoReturnable<Boolean> cir) {
        // Only server levels hold a lock store.
        if ((Object) this instanceof class_3218 serverLevel) {
            Locks.store(serverLevel).onBlockChanging(pos, state.method_26204());
        }
    }
}
