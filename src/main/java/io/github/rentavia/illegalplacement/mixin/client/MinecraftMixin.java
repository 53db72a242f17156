package io.github.rentavia.illegalplacement.mixin.client;

import io.github.rentavia.illegalplacement.client.BuildMode;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

    // intercept the interact key
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildUse(CallbackInfo ci) {

        if (BuildMode.isActive()) {

            BuildMode.onUse();
            // Cancelling at HEAD skips the whole startUseItem body, so the normal handling does not
            // also run.
            ci.cancel();
        }
    }

    // intercept the attack key
    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildAttack(CallbackInfoReturnable<Boolean> cir) {

        if (BuildMode.isActive()) {

            BuildMode.onAttack();
            // Returning false ends startAttack before its own body runs; BuildMode.onAttack
            // handles the press instead.
            cir.setReturnValue(false);
        }
    }

    // intercept the pick block key
    @Inject(method = "pickBlock", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$buildPick(CallbackInfo ci) {

        // onPick is only called while build mode is active, and when it returns false pickBlock
        // runs as usual.
        if (BuildMode.isActive() && BuildMode.onPick()) {
            ci.cancel();
        }
    }

    // stop continuous mining while active
    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$noMining(boolean leftClick, CallbackInfo ci) {

        // Cancelled for both values of leftClick.
        if (BuildMode.isActive()) {
            ci.cancel();
        }
    }
}
