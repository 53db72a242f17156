/*
 * Makes any hanging entity carrying the "illegalplacement.fixed" tag report that it survives,
 * skipping the vanilla check at its head; untagged entities are unaffected.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.HangingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A hanging entity tagged as fixed always counts as still attached.
 */
@Mixin(HangingEntity.class)
public abstract class HangingEntityMixin {
    @Inject(method = "survives", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$fixedPainting(CallbackInfoReturnable<Boolean> cir) {
        // Exact, case-sensitive match against the entity's tag set.
        if (((Entity) (Object) this).getTags().contains("illegalplacement.fixed")) {
            cir.setReturnValue(true);
        }
    }
}
