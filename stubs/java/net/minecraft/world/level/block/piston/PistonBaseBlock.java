/* Stand-in for Minecraft's PistonBaseBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block.piston;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.redstone.Orientation;

public class PistonBaseBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");
    private final boolean isSticky;
    public PistonBaseBlock(boolean isSticky, Properties p) { super(p); this.isSticky = isSticky; registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(EXTENDED, false)); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, EXTENDED); }
    public BlockState getStateForPlacement(BlockPlaceContext c) { return defaultBlockState().setValue(FACING, c.getNearestLookingDirection().getOpposite()); }
    protected void onPlace(BlockState s, Level l, BlockPos pos, BlockState old, boolean moved) { if (!old.is(this)) checkIfExtend(l, pos, s); }
    protected void neighborChanged(BlockState s, Level l, BlockPos pos, Block b, Orientation o, boolean moved) { checkIfExtend(l, pos, s); }

    private void checkIfExtend(Level l, BlockPos pos, BlockState s) {
        Direction facing = s.getValue(FACING);
        boolean signal = getNeighborSignal(l, pos, facing);
        BlockPos front = pos.relative(facing);
        BlockState head = l.getBlockState(front);
        // Unlike Minecraft, whose piston pushes up to twelve blocks and whose sticky piston pulls
        // one back, this stub moves no blocks. It extends at once, and only into air, the only
        // replaceable block here. It also retracts at once.
        if (signal && !s.getValue(EXTENDED) && head.canBeReplaced() && l.setBlock(pos, s.setValue(EXTENDED, true), UPDATE_ALL)) {
            l.setBlock(front, Blocks.PISTON_HEAD.defaultBlockState().setValue(PistonHeadBlock.FACING, facing).setValue(PistonHeadBlock.TYPE, isSticky ? PistonType.STICKY : PistonType.DEFAULT), UPDATE_ALL);
        } else if (!signal && s.getValue(EXTENDED)) {
            if (head.is(Blocks.PISTON_HEAD) && head.getValue(PistonHeadBlock.FACING) == facing) l.setBlock(front, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
            l.setBlock(pos, s.setValue(EXTENDED, false), UPDATE_ALL);
        }
    }

    private boolean getNeighborSignal(SignalGetter l, BlockPos pos, Direction facing) {
        for (Direction d : Direction.values()) if (d != facing && l.hasSignal(pos.relative(d), d)) return true;
        return false;
    }
}
