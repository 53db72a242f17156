/* Stand-in for Minecraft's Inventory (1.21.11); not the game's code. */
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
    private int selected;
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public void setSelectedSlot(int slot) { if (!isHotbarSlot(slot)) throw new IllegalArgumentException("Invalid selected slot " + slot); selected = slot; }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < 36; i++) if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        return -1;
    }

    public int getFreeSlot() { for (int i = 0; i < 36; i++) if (items.get(i).isEmpty()) return i; return -1; }
    /**
     * Falls back to the selected slot as soon as no hotbar slot is empty; the game first tries
     * hotbar slots whose stacks a pick may replace.
     */
    public int getSuitableHotbarSlot() { for (int i = 0; i < 9; i++) if (items.get((selected + i) % 9).isEmpty()) return (selected + i) % 9; return selected; }
    public void pickSlot(int slot) { selected = getSuitableHotbarSlot(); items.set(slot, items.set(selected, items.get(slot))); }

    public void addAndPickItem(ItemStack stack) {
        selected = getSuitableHotbarSlot();
        int free = getFreeSlot();
        if (free != -1) items.set(free, items.get(selected));
        items.set(selected, stack);
    }

}
