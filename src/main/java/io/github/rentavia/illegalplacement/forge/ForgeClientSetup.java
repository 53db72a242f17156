/*
 * Hooks the mod's client code into Forge events. init runs the shared client setup, then
 * subscribes four listeners: key mapping registration and HUD layer registration on the mod bus
 * group, and the post client tick and frame pass events on their global buses. At runtime each
 * client tick drives BuildMode, the registered HUD layer draws BuildHud, and an extra frame pass
 * draws BuildRenderer's world overlay. IllegalPlacementForge calls init only when running on the
 * client dist.
 */
package io.github.rentavia.illegalplacement.forge;

import com.mojang.blaze3d.framegraph.FramePass;

import io.github.rentavia.illegalplacement.client.BuildHud;
import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.IllegalPlacementClient;
import io.github.rentavia.illegalplacement.client.KeyBindings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.FramePassManager;
import net.minecraftforge.client.event.AddFramePassEvent;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Client-side Forge wiring (only touched on the client). */
final class ForgeClientSetup {
    private ForgeClientSetup() {}

    static void init(BusGroup modBus) {
        IllegalPlacementClient.init();
        RegisterKeyMappingsEvent.getBus(modBus).addListener(ForgeClientSetup::registerKeys);
        AddGuiOverlayLayersEvent.getBus(modBus).addListener(ForgeClientSetup::registerHudLayer);
        TickEvent.ClientTickEvent.Post.BUS.addListener(ForgeClientSetup::onClientTick);
        AddFramePassEvent.BUS.addListener(ForgeClientSetup::addFramePass);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        // Registers the category id from KeyBindings before its mappings are handed to the event.
        KeyMapping.Category.register(KeyBindings.CATEGORY.id());
        KeyBindings.ALL.forEach(event::register);
    }

    private static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        BuildMode.clientTick(Minecraft.getInstance());
    }

    private static void registerHudLayer(AddGuiOverlayLayersEvent event) {
        // The layer is identified as illegalplacement:build_hud; the deltaTracker argument is
        // ignored, so BuildHud receives only the graphics context.
        event.getLayeredDraw().add(
                Identifier.fromNamespaceAndPath("illegalplacement", "build_hud"),
                (graphics, deltaTracker) -> BuildHud.render(graphics));
    }

    private static void addFramePass(AddFramePassEvent event) {
        event.addPass(
                Identifier.fromNamespaceAndPath("illegalplacement", "build_overlay"),
                new FramePassManager.PassDefinition() {
                    @Override
                    public void targets(LevelTargetBundle targets, FramePass pass) {
                        // Reassigning targets.main to the handle returned by readsAndWrites
                        // declares that this pass both reads and writes the main target, letting
                        // the frame graph order it against other passes that use that target.
                        targets.main = pass.readsAndWrites(targets.main);
                    }

                    @Override
                    public void executes(LevelRenderState state) {
                        // The LevelRenderState argument is unused; the camera and partial tick are
                        // read from the Minecraft singleton at execution time.
                        Minecraft mc = Minecraft.getInstance();
                        BuildRenderer.renderWorld(
                                mc.gameRenderer.getMainCamera(),
                                mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
                    }
                });
    }
}
