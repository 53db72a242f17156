/* Stand-in for Minecraft's RedstoneLampBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.redstone.Orientation;

public class RedstoneLampBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public RedstoneLampBlock(Properties p) { super(p); registerDefaultState(defaultBlockState().setValue(LIT, false)); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(LIT); }
    public BlockState getStateForPlacement(BlockPlaceContext c) { return defaultBlockState().setValue(LIT, c.getLevel().hasNeighborSignal(c.getClickedPos())); }
    /**
     * Turns off at once, unlike Minecraft, which schedules a four-tick delay before the lamp goes
     * dark.
     */
    protected void neighborChanged(BlockState s, Level l, BlockPos pos, Block b, Orientation o, boolean moved) { l.setBlock(pos, s.setValue(LIT, l.hasNeighborSignal(pos)), UPDATE_CLIENTS); }
}
