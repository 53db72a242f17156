/* Stand-in for Minecraft's text Style (1.21.11, Mojang names); not the game's code. */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Keeps only a color and an italic flag in this stub, unlike the game's Style, which also holds
 * bold, underline, fonts, and click and hover events.
 */
public class Style {
    public static final Style EMPTY = new Style(null, null);
    private final ChatFormatting color;
    private final Boolean italic;

    private Style(ChatFormatting color, Boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public Style withColor(ChatFormatting color) { return new Style(color, italic); }
    public Style withItalic(Boolean italic) { return new Style(color, italic); }
}
