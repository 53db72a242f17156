package io.github.rentavia.illegalplacement.mixin.client;

import io.github.rentavia.illegalplacement.client.BuildMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    @Shadow
    @Final
    private Minecraft minecraft;

    // hand the scroll wheel to build mode while no screen or overlay is open
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$scrollReach(long window, double xOffset, double yOffset, CallbackInfo ci) {

        // While screen or getOverlay() is non-null, onScroll keeps the scroll even in
        // build mode.
        if (minecraft.screen != null || minecraft.getOverlay() != null) {
            return;
        }

        if (BuildMode.isActive()) {

            // Only yOffset is passed on and xOffset is dropped; cancelling keeps the normal scroll
            // handling from also running.
            BuildMode.onScroll(yOffset);
            ci.cancel();
        }
    }
}
