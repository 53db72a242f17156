/*
 * Accessor mixin that lets callers read the tag field held inside a parsed BlockInput; the value
 * is null when the input carried no NBT.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes a parsed block input's NBT tag. */
@Mixin(BlockInput.class)
public interface BlockInputAccessor {
    @Accessor("tag")
    @Nullable
    CompoundTag illegalplacement$getTag();
}
