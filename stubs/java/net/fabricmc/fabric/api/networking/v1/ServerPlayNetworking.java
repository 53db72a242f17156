/* Stand-in for Fabric API's ServerPlayNetworking; not Fabric API's code. */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

public class ServerPlayNetworking {
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return Network.receiveOnServer(type, (payload, player) -> handler.receive(payload, () -> player));
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) { Network.sendToPlayer(player, payload); }
    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    /**
     * Only player(); Fabric API's Context also gives server() and responseSender().
     */
    public interface Context { ServerPlayer player(); }
}
