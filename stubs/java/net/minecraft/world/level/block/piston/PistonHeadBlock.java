/* Stand-in for Minecraft's PistonHeadBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block.piston;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class PistonHeadBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    public static final EnumProperty<PistonType> TYPE = EnumProperty.create("type", PistonType.class);
    public static final BooleanProperty SHORT = BooleanProperty.create("short");
    public PistonHeadBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(SHORT, false)); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, TYPE, SHORT); }

    /**
     * Unlike Minecraft, which also keeps the head when a moving piston facing the same way is
     * behind it, this stub keeps it only on a matching extended base.
     */
    protected boolean canSurvive(BlockState s, LevelReader l, BlockPos pos) {
        BlockState base = l.getBlockState(pos.relative(s.getValue(FACING).getOpposite()));
        return base.is(s.getValue(TYPE) == PistonType.STICKY ? Blocks.STICKY_PISTON : Blocks.PISTON) && base.getValue(PistonBaseBlock.EXTENDED) && base.getValue(PistonBaseBlock.FACING) == s.getValue(FACING);
    }

    protected Direction support(BlockState s) { return s.getValue(FACING).getOpposite(); }
}
