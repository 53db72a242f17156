/* Stand-in for Minecraft's StringTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    /**
     * Always uses double quotes, unlike the game, which may use single quotes.
     */
    public static String quoteAndEscape(String text) { return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    public Optional<String> asString() { return Optional.of(value); }
    public StringTag copy() { return this; }
    public String toString() { return quoteAndEscape(value); }
}
