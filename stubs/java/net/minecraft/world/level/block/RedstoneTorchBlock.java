/* Stand-in for Minecraft's RedstoneTorchBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class RedstoneTorchBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    protected boolean hasNeighborSignal(Level level, BlockPos pos, BlockState state) { return level.hasSignal(pos.below(), Direction.DOWN); }
}
