/*
 * Client-only setup that Fabric runs after the common entrypoint. It initializes client state,
 * registers the key mappings, attaches a receiver to each clientbound payload, and hooks
 * build-mode ticking, the world outlines and the HUD.
 */
package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.client.BuildHud;
import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.IllegalPlacementClient;
import io.github.rentavia.illegalplacement.client.KeyBindings;
import io.github.rentavia.illegalplacement.network.Payloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Fabric client entrypoint. */
public class IllegalPlacementFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        IllegalPlacementClient.init();
        KeyBindings.ALL.forEach(KeyBindingHelper::registerKeyBinding);

        // Only the receivers are added here, because the common entrypoint has already registered
        // these payload codecs.
        for (Payloads.Clientbound<?> entry : Payloads.CLIENTBOUND) {
            registerClientbound(entry);
        }

        ClientTickEvents.END_CLIENT_TICK.register(BuildMode::clientTick);
        FabricClientHooks.register();

        HudRenderCallback.EVENT.register((graphics, deltaTracker) -> BuildHud.render(graphics));
    }

    /**
     * Every clientbound payload, whatever its type, goes to the single Payloads.handleOnClient
     * dispatcher, and the Fabric context is ignored.
     */
    private static <T extends CustomPacketPayload> void registerClientbound(Payloads.Clientbound<T> entry) {
        ClientPlayNetworking.registerGlobalReceiver(entry.type(),
                (payload, context) -> Payloads.handleOnClient(payload));
    }
}
