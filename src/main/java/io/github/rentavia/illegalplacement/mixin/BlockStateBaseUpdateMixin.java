package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.class_10225;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A neighbour's shape change or block update may not touch a locked block: the shape update
 * returns the block unchanged and the neighbour change is ignored.
 */
@Mixin(class_4970.class_4971.class)
public abstract class BlockStateBaseUpdateMixin {
    /**
     * Returning this same state makes the neighbour's shape change a no-op for a locked block.
     * Only server levels are checked; any other level reader gets the normal update.
     */
    @Inject(method = "method_26191(Lnet/minecraft/class_4538;Lnet/minecraft/class_10225;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_5819;)Lnet/minecraft/class_2680;", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$keepLockedShape(class_4538 level, class_10225 ticks, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random, CallbackInfoReturnable<class_2680> cir) {
        class_2680 self = (class_2680) (Object) this;
        if (level instanceof class_3218 && Locks.isLocked(level, pos, self)) {
            cir.setReturnValue(self);
        }
    }

    /**
     * Cancelling means a locked block never reacts to a changed neighbour. Orientation may be null
     * and, like the piston flag, is not read here.
     */
    @Inject(method = "method_26181(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2248;Lnet/minecraft/class_9904;Z)V", at = @At("HEAD"), cancellable = true)
    private void illegalplacement$ignoreNeighborChange(class_1937 level, class_2338 pos, class_2248 neighborBlock, @Nullable class_9904 orientation, boolean movedByPiston, CallbackInfo ci) {
        if (level instanceof class_3218 && Locks.isLocked(level, pos, (class_2680) (Object) this)) {
            ci.cancel();
        }
    }
}
