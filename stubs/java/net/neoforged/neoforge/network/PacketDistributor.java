/* Stand-in for NeoForge's PacketDistributor; not NeoForge's code. */
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

public class PacketDistributor {
    /**
     * Sends each alone; NeoForge bundles several into one packet.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Network.sendToPlayer(player, payload);
        for (CustomPacketPayload p : payloads) Network.sendToPlayer(player, p);
    }
}
