/* Stand-in for Minecraft's DataComponents (1.21.11); not the game's code. */
package net.minecraft.core.component;

import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only three of the game's many component types are declared here.
 */
public class DataComponents {
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = new DataComponentType<>("minecraft:block_state");
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("minecraft:lore");
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA = new DataComponentType<>("minecraft:block_entity_data");
    private DataComponents() {}
}
