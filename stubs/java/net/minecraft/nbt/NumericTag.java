/* Stand-in for Minecraft's NumericTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import java.util.Optional;

public interface NumericTag extends Tag {
    Number box();
    default Optional<Number> asNumber() { return Optional.of(box()); }
}
