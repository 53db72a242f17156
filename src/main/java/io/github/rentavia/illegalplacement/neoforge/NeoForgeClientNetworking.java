package io.github.rentavia.illegalplacement.neoforge;

import io.github.rentavia.illegalplacement.network.Packets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * NeoForge side of the client's send / server-has-mod networking adapter.
 */
final class NeoForgeClientNetworking {

    private NeoForgeClientNetworking() {}

    /** Sends a vanilla CustomPacketPayload to the connected server. */
    static void send(CustomPacketPayload payload) {
        ClientPacketDistributor.sendToServer(payload);
    }

    /** True iff the connected server also registered {@link Packets.PlaceBlock}'s channel. */
    static boolean serverHasMod() {
        // Null while not connected to a server, which yields false.
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // One channel stands in for the whole mod, so all of its payloads are assumed to be
        // registered together.
        return connection != null && connection.hasChannel(Packets.PlaceBlock.TYPE);
    }
}
