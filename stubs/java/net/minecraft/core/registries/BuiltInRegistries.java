/* Stand-in for Minecraft's BuiltInRegistries (1.21.11); not the game's code. */
package net.minecraft.core.registries;

import java.util.Objects;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    /** Loading Blocks (with their items) and EntityType fills these; one already loading is passed by. */
    static { Objects.hash(Blocks.AIR, EntityType.PLAYER); }
    private BuiltInRegistries() {}
}
