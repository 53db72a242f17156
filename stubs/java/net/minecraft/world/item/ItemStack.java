/* Stand-in for Minecraft's ItemStack (1.21.11); not the game's code. */
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import org.jetbrains.annotations.Nullable;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    /**
     * Gives null for EMPTY in this stub, unlike Minecraft, which returns the air item for any
     * empty stack.
     */
    public @Nullable Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { if (this != EMPTY) count -= amount; }
    public ItemStack copy() { if (isEmpty()) return EMPTY; ItemStack copy = new ItemStack(item, count); copy.components.putAll(components); return copy; }

    public <T> @Nullable T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> @Nullable T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
    public <T> @Nullable T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public DataComponentMap getComponents() { return new DataComponentMap(components); }
    public void applyComponents(DataComponentMap map) { components.putAll(map.map()); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
}
