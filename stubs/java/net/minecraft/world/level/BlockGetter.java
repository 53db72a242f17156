/* Stand-in for Minecraft's BlockGetter (1.21.11); not the game's code. */
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.*;

public interface BlockGetter {
    BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /** Walks the ray in 1/64 block steps to the first non-air cell. */
    default BlockHitResult clip(ClipContext c) {
        Vec3 d = c.getTo().subtract(c.getFrom());
        Direction back = Direction.getApproximateNearest(-d.x, -d.y, -d.z);
        BlockPos last = BlockPos.containing(c.getFrom());
        for (int i = 0, n = (int) (c.getFrom().distanceTo(c.getTo()) * 64) + 1; i <= n; i++) {
            Vec3 at = c.getFrom().add(d.scale((double) i / n));
            BlockPos pos = BlockPos.containing(at);
            Direction face = i == 0 ? back : Direction.getApproximateNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
            // Any non-air cell counts as a full-cube hit here, ignoring the context's block and
            // fluid modes, unlike Minecraft, which clips against block shapes.
            if (!getBlockState(pos).isAir()) return new BlockHitResult(at, face, pos, i == 0);
            last = pos;
        }
        return BlockHitResult.miss(c.getTo(), back, BlockPos.containing(c.getTo()));
    }
}
