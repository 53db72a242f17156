/* Stand-in for Minecraft's MouseHandler (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

import net.minecraft.world.entity.player.Inventory;

public class MouseHandler {
    private final Minecraft minecraft;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The wheel: with no screen or overlay open, it moves the hotbar selection a slot a notch. */
    private void onScroll(long window, double xOffset, double yOffset) {
        if (minecraft.getOverlay() != null || minecraft.screen != null || minecraft.player == null) return;
        Inventory inventory = minecraft.player.getInventory();
        inventory.setSelectedSlot(Math.floorMod(inventory.getSelectedSlot() - (int) Math.signum(yOffset), 9));
    }
}
