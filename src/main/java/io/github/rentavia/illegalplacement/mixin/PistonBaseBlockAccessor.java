/*
 * Invoker mixin that exposes PistonBaseBlock's getNeighborSignal, which reports whether a piston
 * at pos facing the given direction receives redstone power from its neighbours.
 */
package io.github.rentavia.illegalplacement.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.piston.PistonBaseBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(PistonBaseBlock.class)
public interface PistonBaseBlockAccessor {
    @Invoker("getNeighborSignal")
    boolean illegalplacement$getNeighborSignal(SignalGetter level, BlockPos pos, Direction facing);
}
