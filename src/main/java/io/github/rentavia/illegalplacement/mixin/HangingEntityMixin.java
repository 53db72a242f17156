package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1530;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A hanging entity tagged as fixed always counts as still attached.
 */
@Mixin(class_1530.class)
public abstract class HangingEntityMixin {
    @Inject(method = "method_6888()Z", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$fixedPainting(CallbackInfoReturnable<Boolean> cir) {
        // Only entities carrying this exact tag string skip the normal attachment check, so they
        // stay up even without support.
        if (((class_1297) (Object) this).method_5752().contains("illegalplacement.fixed")) {
            cir.setReturnValue(true);
        }
    }
}
