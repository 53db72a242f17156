/*
 * Declares the mod's key mappings under one shared category, with default keys B, G and H, and
 * gathers them in ALL so that they can be registered together.
 */
package io.github.rentavia.illegalplacement.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public final class KeyBindings {

    /**
     * CATEGORY comes first because the mappings below read it during static initialization; ALL in
     * turn must follow all three mappings.
     */
    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("illegalplacement", "main"));

    public static final KeyMapping TOGGLE_BUILD_MODE = new KeyMapping(
            "key.illegalplacement.toggle_build_mode",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_B,
            CATEGORY);

    public static final KeyMapping OPEN_PANEL = new KeyMapping(
            "key.illegalplacement.open_panel",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            CATEGORY);

    public static final KeyMapping TOGGLE_GUIDE = new KeyMapping(
            "key.illegalplacement.toggle_guide",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            CATEGORY);

    /**
     * Every binding the mod registers.
     */
    public static final List<KeyMapping> ALL = List.of(TOGGLE_BUILD_MODE, OPEN_PANEL, TOGGLE_GUIDE);

    /**
     * Holds only constants and is never instantiated.
     */
    private KeyBindings() {
    }
}
