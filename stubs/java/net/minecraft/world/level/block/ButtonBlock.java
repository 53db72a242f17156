/* Stand-in for Minecraft's ButtonBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class ButtonBlock extends Block {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public ButtonBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(FACE, AttachFace.WALL).setValue(POWERED, false)); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACE, FACING, POWERED); }
    protected int getSignal(BlockState s, BlockGetter l, BlockPos pos, Direction d) { return s.getValue(POWERED) ? 15 : 0; }
    protected Direction support(BlockState s) { return s.getValue(FACE) == AttachFace.FLOOR ? Direction.DOWN : s.getValue(FACE) == AttachFace.CEILING ? Direction.UP : s.getValue(FACING).getOpposite(); }

    public BlockState getStateForPlacement(BlockPlaceContext c) {
        Direction face = c.getClickedFace();
        // Only the clicked face is tried, unlike Minecraft, which falls back through the looking
        // directions when that face gives no support.
        BlockState s = defaultBlockState().setValue(FACE, face == Direction.UP ? AttachFace.FLOOR : face == Direction.DOWN ? AttachFace.CEILING : AttachFace.WALL)
                .setValue(FACING, face.getAxis().isHorizontal() ? face : c.getHorizontalDirection());
        return s.canSurvive(c.getLevel(), c.getClickedPos()) ? s : null;
    }

    protected void tick(BlockState s, ServerLevel l, BlockPos pos, RandomSource r) {
        // Skips Minecraft's arrow check and release sound.
        if (s.getValue(POWERED) && l.setBlock(pos, s.setValue(POWERED, false), UPDATE_ALL)) l.updateNeighborsAt(pos.relative(support(s)), this);
    }
}
