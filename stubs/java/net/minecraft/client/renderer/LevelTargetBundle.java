/* Stand-in for Minecraft's LevelTargetBundle (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;

/** The level's render targets that frame passes use; main is the game's main target. */
public class LevelTargetBundle {
    public ResourceHandle<RenderTarget> main;
}
