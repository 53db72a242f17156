/* Stand-in for Minecraft's Property (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.util.StringRepresentable;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = List.copyOf(values); }
    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    /**
     * Minecraft's enum properties require StringRepresentable values, but here any other value is
     * named by its lower-cased toString.
     */
    public String getName(T value) { return value instanceof StringRepresentable s ? s.getSerializedName() : value.toString().toLowerCase(Locale.ROOT); }
    public Optional<T> getValue(String name) { return values.stream().filter(v -> getName(v).equals(name)).findFirst(); }
    public String toString() { return name; }
}
