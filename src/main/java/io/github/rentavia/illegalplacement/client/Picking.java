package io.github.rentavia.illegalplacement.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueOutput;

/**
 * Creative-style pick helpers: clone what a block would give, carry its
 * stored tags, and put the stack into the hotbar.
 */
final class Picking {

    private Picking() {
    }

    /**
     * The item the block gives on pick; block entity data is added separately by copyBlockEntity.
     */
    static ItemStack cloneStack(LevelReader level, BlockPos pos, BlockState state) {
        return state.getCloneItemStack(level, pos, false);
    }

    /**
     * Copies the block entity onto the stack the way pick-block does.
     */
    static void copyBlockEntity(ItemStack stack, BlockEntity blockEntity, RegistryAccess registries) {
        // Problems while writing the block entity are discarded rather than reported.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registries);
        blockEntity.saveCustomOnly(output);
        // Data that the block entity also exposes as components is stripped here and applied as
        // components below, so it is not stored twice.
        blockEntity.removeComponentsFromTag(output);
        BlockItem.setBlockEntityData(stack, blockEntity.getType(), output);
        stack.applyComponents(blockEntity.collectComponents());
    }

    /**
     * Selects a matching hotbar slot, else moves a matching main-inventory stack into the hotbar,
     * and only adds a new stack when nothing matches. The selected stack is then sent to the
     * server by inventory-menu slot, e.g. hotbar slot 2 is menu slot 38.
     */
    static void give(Minecraft mc, ItemStack stack) {
        Inventory inventory = mc.player.getInventory();
        int slot = inventory.findSlotMatchingItem(stack);
        if (Inventory.isHotbarSlot(slot)) {
            inventory.setSelectedSlot(slot);
        } else if (slot != -1) {
            inventory.pickSlot(slot);
        } else {
            inventory.addAndPickItem(stack);
        }
        // Send the selected stack to the server; hotbar slots start at 36 in the inventory menu.
        mc.gameMode.handleCreativeModeItemAdd(inventory.getSelectedItem(), 36 + inventory.getSelectedSlot());
    }
}
