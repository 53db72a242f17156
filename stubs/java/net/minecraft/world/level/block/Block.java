/* Stand-in for Minecraft's Block (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_ALL = 3, UPDATE_KNOWN_SHAPE = 16, UPDATE_SUPPRESS_DROPS = 32;
    private static final List<BlockState> BLOCK_STATE_REGISTRY = new ArrayList<>();
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    protected Block() { this(Properties.of()); }

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        BLOCK_STATE_REGISTRY.addAll(stateDefinition.getPossibleStates());
        defaultBlockState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState s) { defaultBlockState = s; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public BlockState getStateForPlacement(BlockPlaceContext c) { return defaultBlockState; }

    public static BlockState updateFromNeighbourShapes(BlockState s, Level l, BlockPos pos) {
        for (Direction d : Direction.values()) s = s.updateShape(l, l, pos, d, pos.relative(d), l.getBlockState(pos.relative(d)), l.getRandom());
        return s;
    }

    /**
     * Gives -1 for a state not in the list, unlike Minecraft, which gives 0.
     */
    public static int getId(BlockState s) { return s == null ? 0 : BLOCK_STATE_REGISTRY.indexOf(s); }
    /**
     * Gives null for a block with no item, unlike Minecraft, which gives air.
     */
    public Item asItem() { return Item.BY_BLOCK.get(this); }
    public String getDescriptionId() { return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.'); }
    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
