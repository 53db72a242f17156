/* Stand-in for Minecraft's Options (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** The game's own key mappings; the loaders append the mods' mappings to keyMappings. */
public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE,
            InputConstants.MOUSE_BUTTON_LEFT, KeyMapping.Category.GAMEPLAY);
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE,
            InputConstants.MOUSE_BUTTON_RIGHT, KeyMapping.Category.GAMEPLAY);
    public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", InputConstants.Type.MOUSE,
            InputConstants.MOUSE_BUTTON_MIDDLE, KeyMapping.Category.GAMEPLAY);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM,
            InputConstants.KEY_E, KeyMapping.Category.INVENTORY);
    public KeyMapping[] keyMappings = {keyAttack, keyUse, keyPickItem, keyInventory};
    public boolean hideGui;
}
