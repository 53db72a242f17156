/* Stand-in for NeoForge's ClientPacketDistributor; not NeoForge's code. */
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Network.sendToServer(payload);
        for (CustomPacketPayload p : payloads) Network.sendToServer(p);
    }
}
