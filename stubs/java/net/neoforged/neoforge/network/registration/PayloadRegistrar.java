/* Stand-in for NeoForge's PayloadRegistrar (over plain FriendlyByteBufs); not NeoForge's code. */
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Network;

public class PayloadRegistrar {
    /**
     * Returns itself unchanged; NeoForge's optional() marks later payloads as not required on the
     * other side.
     */
    public PayloadRegistrar optional() { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        Network.registerServerbound(type, reader);
        Network.receiveOnServer(type, (payload, player) -> handler.handle(payload, () -> player));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        Network.registerClientbound(type, reader);
        Network.receiveOnClient(type, payload -> handler.handle(payload, () -> net.minecraft.client.Minecraft.getInstance().player));
        return this;
    }
}
