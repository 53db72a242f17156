/*
 * Accessor mixin that reads the wall block stored on a standing-and-wall item, so callers can pick
 * the wall-mounted variant instead of the floor block.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a floor block's wall variant (sign/torch/banner). */
@Mixin(StandingAndWallBlockItem.class)
public interface StandingAndWallBlockItemAccessor {
    @Accessor("wallBlock")
    Block illegalplacement$getWallBlock();
}
