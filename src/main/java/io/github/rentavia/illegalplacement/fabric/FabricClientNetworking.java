/*
 * Thin client wrappers over Fabric play networking: one sends a payload to the server, the other
 * detects the mod on the server by whether it accepts the PlaceBlock channel.
 */
package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.network.Packets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

final class FabricClientNetworking {
    private FabricClientNetworking() {}

    static void send(CustomPacketPayload payload) {
        ClientPlayNetworking.send(payload);
    }

    /** True when the connected server also runs Illegal Placement. */
    static boolean serverHasMod() {
        return ClientPlayNetworking.canSend(Packets.PlaceBlock.TYPE);
    }
}
