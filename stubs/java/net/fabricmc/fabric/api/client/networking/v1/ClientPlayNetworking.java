/* Stand-in for Fabric API's ClientPlayNetworking; not Fabric API's code. */
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

public class ClientPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return Network.receiveOnClient(type, payload -> handler.receive(payload, Minecraft::getInstance));
    }

    public static boolean canSend(CustomPacketPayload.Type<?> type) { return Network.serverHas(type); }
    public static void send(CustomPacketPayload payload) { Network.sendToServer(payload); }
    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    /**
     * Only client(); Fabric API's Context also gives player() and responseSender().
     */
    public interface Context { Minecraft client(); }
}
