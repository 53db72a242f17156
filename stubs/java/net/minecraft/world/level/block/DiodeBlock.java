/* Stand-in for Minecraft's DiodeBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public abstract class DiodeBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public boolean isLocked(LevelReader level, BlockPos pos, BlockState state) { return false; }
    /**
     * Only getSignal ahead counts; the game also reads redstone wire power there.
     */
    protected boolean shouldTurnOn(Level level, BlockPos pos, BlockState state) { Direction d = state.getValue(FACING); return level.getSignal(pos.relative(d), d) > 0; }
}
