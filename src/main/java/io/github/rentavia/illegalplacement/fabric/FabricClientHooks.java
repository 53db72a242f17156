package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.KeyBindings;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * Client-side Fabric glue: the keybinding category and the world render hook
 * for the build-mode outlines.
 */
final class FabricClientHooks {
    private FabricClientHooks() {}

    /**
     * Call once, from the client entrypoint; each call adds another render listener, so the
     * outlines would be drawn twice.
     */
    static void register() {
        // Register our keybinding category.
        KeyMapping.Category.register(KeyBindings.CATEGORY.id());

        // Render the selection outlines before the debug renderer draws.
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register(context -> {
            // Looked up on every callback rather than captured when the listener is registered.
            Minecraft mc = Minecraft.getInstance();
            BuildRenderer.renderWorld(mc.gameRenderer.getMainCamera(), mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        });
    }
}
