/* Stand-in for Minecraft's InputWithModifiers (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.input;

public interface InputWithModifiers {
    /** The held modifiers: InputConstants.MOD_SHIFT, MOD_CONTROL. */
    int modifiers();
}
