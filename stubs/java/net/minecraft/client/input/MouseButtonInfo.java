/* Stand-in for Minecraft's MouseButtonInfo (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) implements InputWithModifiers {
}
