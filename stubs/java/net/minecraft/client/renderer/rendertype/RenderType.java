/* Stand-in for Minecraft's RenderType (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.renderer.rendertype;

import static com.mojang.blaze3d.vertex.BufferBuilder.COLOR;
import static com.mojang.blaze3d.vertex.BufferBuilder.LIGHT;
import static com.mojang.blaze3d.vertex.BufferBuilder.NORMAL;
import static com.mojang.blaze3d.vertex.BufferBuilder.POSITION;

/** A named render type and the vertex elements its format takes. */
public class RenderType {
    private static final RenderType LINES = new RenderType("lines", POSITION | COLOR | NORMAL);
    private static final RenderType TEXT_BACKGROUND_SEE_THROUGH =
            new RenderType("text_background_see_through", POSITION | COLOR | LIGHT);
    private final String name;
    private final int format;

    private RenderType(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public static RenderType lines() {
        return LINES;
    }

    /** See-through quads of position, colour and light. */
    public static RenderType textBackgroundSeeThrough() {
        return TEXT_BACKGROUND_SEE_THROUGH;
    }

    public int format() {
        return format;
    }

    @Override
    public String toString() {
        return name;
    }
}
