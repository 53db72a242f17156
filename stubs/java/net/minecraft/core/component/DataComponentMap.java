/* Stand-in for Minecraft's DataComponentMap (1.21.11); not the game's code. */
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
}
