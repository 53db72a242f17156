/* Stand-in for Minecraft's BlockEntity (1.21.11); not the game's code. */
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private DataComponentMap components = DataComponentMap.EMPTY;
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; worldPosition = pos.immutable(); }
    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    /** Nothing to mark: the whole world is written on save. */
    public void setChanged() {}
    protected void loadAdditional(ValueInput in) {}
    protected void saveAdditional(ValueOutput out) {}
    /**
     * Only the block entity's own data is read here, unlike Minecraft, whose loadWithComponents
     * also reads the saved data components; this stub leaves the components as they were.
     */
    public final void loadWithComponents(ValueInput in) { loadAdditional(in); }
    public final void saveCustomOnly(ValueOutput out) { saveAdditional(out); }
    public void removeComponentsFromTag(ValueOutput out) {}
    public final DataComponentMap collectComponents() { return components; }

    public final void applyComponentsFromItemStack(ItemStack stack) {
        Map<DataComponentType<?>, Object> kept = new HashMap<>(stack.getComponents().map());
        kept.keySet().removeAll(List.of(DataComponents.BLOCK_STATE, DataComponents.BLOCK_ENTITY_DATA));
        components = new DataComponentMap(kept);
    }
}
