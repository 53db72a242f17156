/* Stand-in for Minecraft's NBT Tag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    Tag copy();
    default Optional<String> asString() { return Optional.empty(); }
    default Optional<Number> asNumber() { return Optional.empty(); }
}
