/* Stand-in for Minecraft's LevelRenderState (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.renderer.state;

/** What the level render extracted for this frame; the stand-in's passes read the game directly. */
public class LevelRenderState {
}
