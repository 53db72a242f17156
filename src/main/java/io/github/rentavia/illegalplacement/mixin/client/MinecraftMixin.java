package io.github.rentavia.illegalplacement.mixin.client;

import io.github.rentavia.illegalplacement.client.BuildMode;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftMixin {

    // intercept the interact key
    @Inject(method = "method_1583()V", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildUse(CallbackInfo ci) {

        if (BuildMode.isActive()) {

            BuildMode.onUse();
            // Cancelling at HEAD skips the whole method_1583 body, so the normal handling does not
            // also run.
            ci.cancel();
        }
    }

    // intercept the attack key
    @Inject(method = "method_1536()Z", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildAttack(CallbackInfoReturnable<Boolean> cir) {

        if (BuildMode.isActive()) {

            BuildMode.onAttack();
            // Returning false ends method_1536 before its own body runs; BuildMode.onAttack
            // handles the press instead.
            cir.setReturnValue(false);
        }
    }

    // intercept the pick block key
    @Inject(method = "method_1511()V", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildPick(CallbackInfo ci) {

        // onPick is only called while build mode is active, and when it returns false method_1511
        // runs as usual.
        if (BuildMode.isActive() && BuildMode.onPick()) {
            ci.cancel();
        }
    }

    // stop continuous mining while active
    @Inject(method = "method_1590(Z)V", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$noMining(boolean leftClick, CallbackInfo ci) {

        // Cancelled for both values of leftClick.
        if (BuildMode.isActive()) {
            ci.cancel();
        }
    }
}
