/* Stand-in for Minecraft's MultiPlayerGameMode (1.21.11); not the game's code. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public record MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
    /** In creative, by menu slot: 36-44 the hotbar, 45 the off hand. */
    public void handleCreativeModeItemAdd(ItemStack stack, int slot) {
        int i = slot >= 36 && slot < 45 ? slot - 36 : slot >= 9 && slot < 36 ? slot : slot == 45 ? Inventory.SLOT_OFFHAND : -1;
        if (minecraft.player != null && minecraft.player.isCreative() && i >= 0) minecraft.player.getInventory().setItem(i, stack.copy());
    }
}
