/* Stand-in for Minecraft's FallingBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block implements Fallable {
    public FallingBlock(Properties p) { super(p); }
    protected void onPlace(BlockState s, Level l, BlockPos pos, BlockState old, boolean moved) { l.scheduleTick(pos, this, 2); }

    protected BlockState updateShape(BlockState s, LevelReader l, ScheduledTickAccess t, BlockPos pos, Direction d, BlockPos np, BlockState n, RandomSource r) {
        t.scheduleTick(pos, this, 2);
        return s;
    }

    protected void tick(BlockState s, ServerLevel l, BlockPos pos, RandomSource r) {
        BlockPos to = pos;
        while (isFree(l.getBlockState(to.below())) && to.getY() > l.getMinY()) to = to.below();
        // Moves the block straight to its landing spot at once, unlike Minecraft, which spawns a
        // falling block entity.
        if (to != pos && l.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL)) l.setBlock(to, s, UPDATE_ALL);
    }

    public static boolean isFree(BlockState s) { return s.canBeReplaced(); }
}
