/*
 * Invoker mixin that exposes DiodeBlock's shouldTurnOn, so callers can ask whether a repeater or
 * comparator's inputs would power it without changing its state.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(DiodeBlock.class)
public interface DiodeBlockAccessor {
    @Invoker("shouldTurnOn")
    boolean illegalplacement$shouldTurnOn(Level level, BlockPos pos, BlockState state);
}
