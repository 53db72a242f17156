package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.KeyBindings;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;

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
        class_304.class_11900.method_74698(KeyBindings.CATEGORY.comp_4879());

        // Render the selection outlines before the debug renderer draws.
        WorldRenderEvents.BEFORE_DEBUG_RENDER.register((WorldRenderEvents.DebugRender) context -> {
            // Looked up on every callback rather than captured when the listener is registered.
            class_310 mc = class_310.method_1551();
            BuildRenderer.renderWorld(mc.field_1773.method_19418(), mc.method_61966().method_60637(false));
        });
    }
}
