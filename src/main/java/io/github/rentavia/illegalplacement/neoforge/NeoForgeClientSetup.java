/*
 * Connects the client build code to NeoForge events, and is reached only when the main mod class
 * sees a client dist. init() runs shared client init and then registers four listeners: key
 * mappings on the mod bus, and client tick, level render and GUI render on the game bus. Each tick
 * drives BuildMode. After entities are drawn, the world overlay renders with the camera and
 * partial tick, and after the GUI, the HUD draws.
 */
package io.github.rentavia.illegalplacement.neoforge;

import io.github.rentavia.illegalplacement.client.BuildHud;
import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.IllegalPlacementClient;
import io.github.rentavia.illegalplacement.client.KeyBindings;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge-side wiring for the client build code. Kept in its own class because the
 * events it listens to are client-only types, and it is only initialized on the physical client.
 */
final class NeoForgeClientSetup {

    private NeoForgeClientSetup() {}

    static void init(IEventBus modBus) {
        IllegalPlacementClient.init();
        modBus.addListener(NeoForgeClientSetup::registerKeys);
        NeoForge.EVENT_BUS.addListener(NeoForgeClientSetup::onClientTick);
        NeoForge.EVENT_BUS.addListener(NeoForgeClientSetup::onRenderLevel);
        NeoForge.EVENT_BUS.addListener(NeoForgeClientSetup::onRenderGui);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        // The category is registered before the mappings that belong to it.
        event.registerCategory(KeyBindings.CATEGORY);
        KeyBindings.ALL.forEach(event::register);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        // Post fires after the game's own tick work, so BuildMode sees that tick's state.
        BuildMode.clientTick(Minecraft.getInstance());
    }

    private static void onRenderLevel(RenderLevelStageEvent.AfterEntities event) {
        Minecraft mc = Minecraft.getInstance();
        // The partial tick lets the overlay interpolate smoothly between game ticks instead of
        // snapping each tick.
        BuildRenderer.renderWorld(mc.gameRenderer.getMainCamera(),
                mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
    }

    private static void onRenderGui(RenderGuiEvent.Post event) {
        // Post runs after vanilla GUI layers, so the HUD draws on top of them.
        BuildHud.render(event.getGuiGraphics());
    }
}
