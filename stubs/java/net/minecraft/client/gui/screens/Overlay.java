/* Stand-in for Minecraft's Overlay (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.gui.screens;

/** A full-window overlay such as the loading one; the stand-in never shows one. */
public abstract class Overlay {
}
