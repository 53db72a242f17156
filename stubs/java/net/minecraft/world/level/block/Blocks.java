/* Stand-in for Minecraft's Blocks (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.piston.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noOcclusion()), null);
    public static final Block STONE = register("stone", new Block(Properties.of()), "stone");
    public static final Block SAND = register("sand", new FallingBlock(Properties.of()), "sand");
    public static final Block TORCH = register("torch", new Block(Properties.of().noOcclusion()) {
        protected Direction support(BlockState s) { return Direction.DOWN; }
    }, null);
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(), null);
    public static final Block PISTON = register("piston", new PistonBaseBlock(false, Properties.of()), "piston");
    public static final Block STICKY_PISTON = register("sticky_piston", new PistonBaseBlock(true, Properties.of()), "sticky_piston");
    public static final Block PISTON_HEAD = register("piston_head", new PistonHeadBlock(Properties.of().noOcclusion()), null);
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()) {
        protected int getSignal(BlockState s, BlockGetter l, BlockPos pos, Direction d) { return 15; }
    }, "redstone_block");
    public static final Block REDSTONE_LAMP = register("redstone_lamp", new RedstoneLampBlock(Properties.of()), "redstone_lamp");
    public static final Block STONE_BUTTON = register("stone_button", new ButtonBlock(Properties.of().noOcclusion()), "stone_button");
    public static final Block WHEAT = register("wheat", new CropBlock(), "wheat_seeds");
    public static final Block CHEST = register("chest", new ChestBlock(), "chest");

    static {
        Item torch = Registry.register(BuiltInRegistries.ITEM, "torch", new StandingAndWallBlockItem(TORCH, WALL_TORCH));
        Item.BY_BLOCK.put(TORCH, torch);
        Item.BY_BLOCK.put(WALL_TORCH, torch);
    }

    private Blocks() {}

    private static Block register(String id, Block block, String item) {
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        if (item != null) Item.BY_BLOCK.put(block, Registry.register(BuiltInRegistries.ITEM, item, new BlockItem(block)));
        return block;
    }

    private static class WallTorchBlock extends Block {
        WallTorchBlock() { super(Properties.of().noOcclusion()); }
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(HORIZONTAL_FACING); }
        protected Direction support(BlockState s) { return s.getValue(HORIZONTAL_FACING).getOpposite(); }

        public BlockState getStateForPlacement(BlockPlaceContext c) {
            // Only the clicked face is tried, unlike Minecraft, which tries each horizontal
            // looking direction in turn.
            BlockState s = c.getClickedFace().getAxis().isHorizontal() ? defaultBlockState().setValue(HORIZONTAL_FACING, c.getClickedFace()) : null;
            return s != null && s.canSurvive(c.getLevel(), c.getClickedPos()) ? s : null;
        }
    }

    /** Wheat: stands on any full block (no farmland here). */
    private static class CropBlock extends Block {
        static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);

        CropBlock() { super(Properties.of().noOcclusion()); }
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(AGE_7); }
        protected Direction support(BlockState s) { return Direction.DOWN; }
        protected boolean isRandomlyTicking(BlockState s) { return s.getValue(AGE_7) < 7; }
        /**
         * Grows one stage on every random tick, unlike Minecraft, which needs light and rolls a
         * chance based on nearby farmland.
         */
        protected void randomTick(BlockState s, ServerLevel l, BlockPos pos, RandomSource r) { l.setBlock(pos, s.setValue(AGE_7, s.getValue(AGE_7) + 1), Block.UPDATE_CLIENTS); }
    }

    /**
     * Has only a facing, and placement keeps the default state, unlike Minecraft, whose chest
     * faces the player and joins into double chests.
     */
    private static class ChestBlock extends Block implements EntityBlock {
        ChestBlock() { super(Properties.of().noOcclusion()); }
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(HORIZONTAL_FACING); }
        public BlockEntity newBlockEntity(BlockPos pos, BlockState s) { return new ChestBlockEntity(pos, s); }
    }
}
