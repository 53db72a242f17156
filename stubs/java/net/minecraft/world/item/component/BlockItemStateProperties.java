/* Stand-in for Minecraft's BlockItemStateProperties (1.21.11); not the game's code. */
package net.minecraft.world.item.component;

import java.util.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());

    public <T extends Comparable<T>> BlockItemStateProperties with(Property<T> property, BlockState state) {
        Map<String, String> map = new LinkedHashMap<>(properties);
        map.put(property.getName(), property.getName(state.getValue(property)));
        return new BlockItemStateProperties(Collections.unmodifiableMap(map));
    }
    public boolean isEmpty() { return properties.isEmpty(); }

    public BlockState apply(BlockState state) {
        for (Map.Entry<String, String> e : properties.entrySet()) {
            Property<?> p = state.getBlock().getStateDefinition().getProperty(e.getKey());
            if (p != null) state = set(state, p, e.getValue());
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState set(BlockState s, Property<T> p, String value) { return p.getValue(value).map(v -> s.setValue(p, v)).orElse(s); }
}
