/* Stand-in for Fabric API's KeyBindingHelper; not Fabric API's code. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public class KeyBindingHelper {
    public static KeyMapping registerKeyBinding(KeyMapping keyBinding) { standin.FabricGlue.KEY_MAPPINGS.add(keyBinding); return keyBinding; }
}
