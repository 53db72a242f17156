/* Stand-in for Minecraft's BlockBehaviour (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.redstone.Orientation;

public abstract class BlockBehaviour {
    protected final boolean canOcclude;
    protected BlockBehaviour(Properties p) { canOcclude = p.canOcclude; }
    /** The side of the full block that holds this one up (torches, buttons, crops), or null. */
    protected Direction support(BlockState s) { return null; }
    /**
     * Minecraft's default canSurvive is true for every block. Here a block with a support side
     * survives only if the block on that side counts as full, which in this stub means any block
     * whose properties keep occlusion.
     */
    protected boolean canSurvive(BlockState s, LevelReader l, BlockPos pos) { BlockPos on = support(s) == null ? null : pos.relative(support(s)); return on == null || l.getBlockState(on).isCollisionShapeFullBlock(l, on); }

    protected BlockState updateShape(BlockState s, LevelReader l, ScheduledTickAccess t, BlockPos pos, Direction d, BlockPos np, BlockState n, RandomSource r) {
        // Minecraft's default updateShape returns the state unchanged. This stub instead turns the
        // block to air when the change comes from its support side and it can no longer survive.
        return d == support(s) && !s.canSurvive(l, pos) ? Blocks.AIR.defaultBlockState() : s;
    }

    protected void tick(BlockState s, ServerLevel l, BlockPos pos, RandomSource r) {}
    protected void randomTick(BlockState s, ServerLevel l, BlockPos pos, RandomSource r) {}
    protected void neighborChanged(BlockState s, Level l, BlockPos pos, Block b, Orientation o, boolean moved) {}
    protected void onPlace(BlockState s, Level l, BlockPos pos, BlockState old, boolean moved) {}
    protected boolean isRandomlyTicking(BlockState s) { return false; }
    protected int getSignal(BlockState s, BlockGetter l, BlockPos pos, Direction d) { return 0; }

    public static class Properties {
        private boolean canOcclude = true;

        public static Properties of() { return new Properties(); }

        public Properties noOcclusion() { canOcclude = false; return this; }
    }

    public abstract static class BlockStateBase {
        private final Block owner;
        private final Map<Property<?>, Comparable<?>> values;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

        protected abstract BlockState asState();
        public Block getBlock() { return owner; }
        public boolean is(Block b) { return owner == b; }
        public Collection<Property<?>> getProperties() { return values.keySet(); }
        public boolean hasProperty(Property<?> p) { return values.containsKey(p); }

        public <T extends Comparable<T>> T getValue(Property<T> p) {
            if (!hasProperty(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
            return (T) values.get(p);
        }

        public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
            Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
            m.put(p, value);
            BlockState s = hasProperty(p) ? owner.getStateDefinition().state(m) : null;
            if (s == null) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
            return s;
        }

        public boolean isAir() { return owner == Blocks.AIR; }
        /**
         * Only air is replaceable here, unlike Minecraft, where blocks such as water and tall
         * grass can also be replaced.
         */
        public boolean canBeReplaced() { return isAir(); }
        public boolean isCollisionShapeFullBlock(BlockGetter l, BlockPos pos) { return owner.canOcclude; }
        public FluidState getFluidState() { return Fluids.EMPTY.defaultFluidState(); }
        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }
        public SoundType getSoundType() { return SoundType.STONE; }
        public ItemStack getCloneItemStack(LevelReader l, BlockPos pos, boolean data) { return owner.asItem() == null ? ItemStack.EMPTY : new ItemStack(owner.asItem()); }
        public int getSignal(BlockGetter l, BlockPos pos, Direction d) { return owner.getSignal(asState(), l, pos, d); }
        public boolean canSurvive(LevelReader l, BlockPos pos) { return owner.canSurvive(asState(), l, pos); }
        public void tick(ServerLevel l, BlockPos pos, RandomSource r) { owner.tick(asState(), l, pos, r); }
        public void randomTick(ServerLevel l, BlockPos pos, RandomSource r) { owner.randomTick(asState(), l, pos, r); }
        public BlockState updateShape(LevelReader l, ScheduledTickAccess t, BlockPos pos, Direction d, BlockPos np, BlockState n, RandomSource r) { return owner.updateShape(asState(), l, t, pos, d, np, n, r); }
        public void handleNeighborChanged(Level l, BlockPos pos, Block b, Orientation o, boolean moved) { owner.neighborChanged(asState(), l, pos, b, o, moved); }
        public void onPlace(Level l, BlockPos pos, BlockState old, boolean moved) { owner.onPlace(asState(), l, pos, old, moved); }

        public String toString() {
            return BuiltInRegistries.BLOCK.getKey(owner) + (values.isEmpty() ? "" : values.keySet().stream().map(p -> p.getName() + "=" + name(p)).collect(Collectors.joining(",", "[", "]")));
        }

        private <T extends Comparable<T>> String name(Property<T> p) { return p.getName(getValue(p)); }
    }
}
