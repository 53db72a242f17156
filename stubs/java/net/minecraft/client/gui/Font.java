/* Stand-in for Minecraft's Font (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.gui;

/** The game's font; the stand-in draws no glyphs, so it holds nothing. */
public class Font {
}
