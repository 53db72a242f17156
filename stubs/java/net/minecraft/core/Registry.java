/* Stand-in for Minecraft's Registry (1.21.11); not the game's code. */
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.Identifier;
import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        // A duplicate id silently replaces the earlier value here, whereas the game's registry
        // throws on a duplicate key.
        registry.byId.put(Identifier.withDefaultNamespace(id), value);
        return value;
    }

    public @Nullable Identifier getKey(T value) { return byId.entrySet().stream().filter(e -> e.getValue() == value).findFirst().map(Map.Entry::getKey).orElse(null); }
    public Optional<T> getOptional(@Nullable Identifier id) { return Optional.ofNullable(byId.get(id)); }

    public Codec<T> byNameCodec() {
        return Codec.STRING.comapFlatMap(s -> getOptional(Identifier.tryParse(s)).map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "Unknown registry key: " + s)), v -> String.valueOf(getKey(v)));
    }
}
