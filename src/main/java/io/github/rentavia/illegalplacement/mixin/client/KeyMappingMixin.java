package io.github.rentavia.illegalplacement.mixin.client;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.rentavia.illegalplacement.client.KeyBindings;
import io.github.rentavia.illegalplacement.platform.Services;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets every mod binding on the pressed key count the press, not just the one the normal routing
 * picked.
 */
@Mixin(KeyMapping.class)
public abstract class KeyMappingMixin {

    @Shadow private int clickCount;

    /**
     * Written at HEAD of click and compared at TAIL. It only means anything within a single click
     * call.
     */
    @Unique private int illegalplacement$clicksBefore;

    // Snapshot every binding's click counter before the press is routed, so the fixup below can
    // tell which bindings the natural pass incremented (and which it didn't).
    @Inject(method = "click", at = @At("HEAD"))
    private static void illegalplacement$countClicks(InputConstants.Key key, CallbackInfo ci) {
        for (KeyMapping mapping : KeyBindings.ALL) {
            ((KeyMappingMixin)(Object) mapping).illegalplacement$clicksBefore = ((KeyMappingMixin)(Object) mapping).clickCount;
        }
    }

    @Inject(method = "click", at = @At("TAIL"))
    private static void illegalplacement$clickShared(InputConstants.Key key, CallbackInfo ci) {
        // Only applied on Fabric.
        if (!"Fabric".equals(Services.PLATFORM.getPlatformName())) return;
        // Any mod binding bound to this key that the click did NOT increment gets bumped,
        // so the mod's handler also fires.
        for (KeyMapping mapping : KeyBindings.ALL) {
            KeyMappingMixin self = (KeyMappingMixin)(Object) mapping;
            // Only bindings whose saved key matches the pressed key are bumped. Bindings that the
            // normal pass already incremented are skipped, so no press is counted twice.
            if (self.clickCount == self.illegalplacement$clicksBefore && mapping.saveString().equals(key.getName())) {
                self.clickCount++;
            }
        }
    }
}
