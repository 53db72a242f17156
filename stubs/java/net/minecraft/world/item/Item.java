/* Stand-in for Minecraft's Item (1.21.11); not the game's code. */
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
