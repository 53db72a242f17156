/*
 * Sets the mod up on Fabric for both sides. It installs the Fabric platform helper, runs common
 * initialization, registers a codec and receiver for every serverbound payload and a codec for
 * every clientbound payload, and hooks command registration.
 */
package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.network.Payloads;
import io.github.rentavia.illegalplacement.platform.Services;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Fabric entrypoint, shared by dedicated server and client. */
public class IllegalPlacementFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // The helper is assigned before init() so that anything reached from init() through
        // Services.PLATFORM finds it already set.
        Services.PLATFORM = new FabricPlatformHelper();
        IllegalPlacement.init();

        for (Payloads.Serverbound<?> entry : Payloads.SERVERBOUND) {
            registerServerbound(entry);
        }
        // Clientbound codecs are registered here rather than only in the client entrypoint because
        // the server needs them to encode outgoing payloads; the client entrypoint adds only the
        // receivers.
        for (Payloads.Clientbound<?> entry : Payloads.CLIENTBOUND) {
            registerClientboundType(entry);
        }

        CommandRegistrationCallback.EVENT.register(
                (dispatcher, buildContext, selection) -> IllegalPlacement.registerCommands(dispatcher, buildContext));
    }

    /**
     * The generic parameter ties one entry's type, codec and handler together without casts, and
     * the receiver passes only the sending player on to the handler.
     */
    private static <T extends CustomPacketPayload> void registerServerbound(Payloads.Serverbound<T> entry) {
        PayloadTypeRegistry.playC2S().register(entry.type(), entry.codec());
        ServerPlayNetworking.registerGlobalReceiver(entry.type(),
                (payload, context) -> entry.handler().accept(payload, context.player()));
    }

    private static <T extends CustomPacketPayload> void registerClientboundType(Payloads.Clientbound<T> entry) {
        PayloadTypeRegistry.playS2C().register(entry.type(), entry.codec());
    }
}
