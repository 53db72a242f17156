package io.github.rentavia.illegalplacement.mixin.client;

import io.github.rentavia.illegalplacement.client.BuildMode;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerMixin {

    @Shadow
    @Final
    private class_310 field_1779;

    // hand the scroll wheel to build mode while no screen or overlay is open
    @Inject(method = "method_1598(JDD)V", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$scrollReach(long window, double xOffset, double yOffset, CallbackInfo ci) {

        // While field_1755 or method_18506() is non-null, method_1598 keeps the scroll even in
        // build mode.
        if (field_1779.field_1755 != null || field_1779.method_18506() != null) {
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
