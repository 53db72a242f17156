/* Stand-in for Minecraft's GuiGraphics (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Draws text by recording it, translated, in the order it is drawn. */
public class GuiGraphics {
    private final List<String> strings = new ArrayList<>();

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(text.getString());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x, y, color, true);
    }

    public List<String> strings() {
        return strings;
    }
}
