package io.github.rentavia.illegalplacement.client;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

/**
 * What we're building at right now, resolved from the crosshair.
 *
 * @param clickedPos  The block we're looking at.
 * @param face        The face we're looking at it through.
 * @param hit         The exact point on that face.
 * @param placePos    Where a block would be placed.
 * @param onBlock     Whether the target is on a block.
 */
public record BuildTarget(BlockPos clickedPos, Direction face, Vec3 hit, BlockPos placePos, boolean onBlock) {}
