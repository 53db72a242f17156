/*
 * Bootstraps the mod on NeoForge by installing the platform helper, running shared init, and
 * hooking payload registration onto the mod bus and command registration onto the game bus. On the
 * physical client it also hands the mod bus to the client setup. Payload registration walks the
 * shared serverbound and clientbound lists and registers each entry under one registrar.
 * Serverbound handlers run only for server-side players, and clientbound handlers forward every
 * payload to the shared client handler.
 */
package io.github.rentavia.illegalplacement.neoforge;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.network.Payloads;
import io.github.rentavia.illegalplacement.platform.Services;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("illegalplacement")
public class IllegalPlacementNeoForge {

    public IllegalPlacementNeoForge(IEventBus modBus, Dist dist) {
        // Assigned before IllegalPlacement.init() so the NeoForge helper is already in place while
        // shared init runs.
        Services.PLATFORM = new NeoForgePlatformHelper();
        IllegalPlacement.init();

        // Payload registration is a mod-bus event, while command registration fires on the game
        // bus, so the two listeners go on different buses.
        modBus.addListener(IllegalPlacementNeoForge::registerPayloads);
        NeoForge.EVENT_BUS.addListener(IllegalPlacementNeoForge::registerCommands);

        // Client-only setup is only touched on the physical client, so dedicated servers
        // never load the client classes.
        if (dist.isClient()) {
            NeoForgeClientSetup.init(modBus);
        }
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        IllegalPlacement.registerCommands(event.getDispatcher(), event.getBuildContext());
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Channel version "1" marked optional, so a peer without these payloads is not refused at
        // connect time; the client checks for the channel separately before sending.
        PayloadRegistrar registrar = event.registrar("1").optional();
        for (Payloads.Serverbound<?> entry : Payloads.SERVERBOUND) {
            serverbound(registrar, entry);
        }
        for (Payloads.Clientbound<?> entry : Payloads.CLIENTBOUND) {
            clientbound(registrar, entry);
        }
    }

    // Separate method so the entry's payload type parameter is captured consistently between
    // the codec and the handler.
    private static <T extends CustomPacketPayload> void serverbound(PayloadRegistrar registrar,
            Payloads.Serverbound<T> entry) {
        registrar.playToServer(entry.type(), entry.codec(), (payload, context) -> {
            Player sender = context.player();
            // context.player() is typed as Player, so this check narrows it to ServerPlayer; any
            // other sender is silently ignored.
            if (sender instanceof ServerPlayer player) {
                entry.handler().accept(payload, player);
            }
        });
    }

    private static <T extends CustomPacketPayload> void clientbound(PayloadRegistrar registrar,
            Payloads.Clientbound<T> entry) {
        // The context is unused, and the decoded payload is passed straight to the shared client
        // dispatcher.
        registrar.playToClient(entry.type(), entry.codec(), (payload, context) -> Payloads.handleOnClient(payload));
    }
}
