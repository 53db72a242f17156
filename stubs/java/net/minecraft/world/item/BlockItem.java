/* Stand-in for Minecraft's BlockItem (1.21.11); not the game's code. */
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.*;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block) { this.block = block; }
    public Block getBlock() { return block; }

    /**
     * Ignores the player and the side in this stub; the game loads the data only on the server and
     * refuses operator-only block entity types to players who may not use operator blocks.
     */
    public static boolean updateCustomBlockEntityTag(Level level, Player player, BlockPos pos, ItemStack stack) {
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        BlockEntity entity = level.getBlockEntity(pos);
        if (data == null || entity == null || entity.getType() != data.type()) return false;
        entity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), data.copyTagWithoutId()));
        entity.setChanged();
        return true;
    }

    public static void setBlockEntityData(ItemStack stack, BlockEntityType<?> type, TagValueOutput output) {
        CompoundTag tag = output.buildResult();
        if (tag.isEmpty()) stack.remove(DataComponents.BLOCK_ENTITY_DATA);
        else stack.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.<BlockEntityType<?>>of(type, tag));
    }
}
