/*
 * Registers every entry in Payloads.SERVERBOUND and Payloads.CLIENTBOUND as a message type on a
 * single SimpleChannel. Each entry's codec performs both encoding and decoding, and handlers run
 * on the main thread. register must run once: it adds all message types and then builds the
 * channel. Serverbound messages are passed to the entry's own handler along with the sending
 * player, while all clientbound messages go through Payloads.handleOnClient.
 */
package io.github.rentavia.illegalplacement.forge;

import io.github.rentavia.illegalplacement.network.Payloads;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/**
 * All payloads go over one optional SimpleChannel (protocol 1).
 * Serverbound messages without a sending player are ignored.
 */
final class ForgeNetwork {
    /**
     * Because the channel is optional, a remote side without it can still connect. Protocol
     * version 1 has to match on both ends.
     */
    static final SimpleChannel CHANNEL = ChannelBuilder
            .named("illegalplacement:main")
            .networkProtocolVersion(1)
            .optional()
            .simpleChannel();

    private ForgeNetwork() {}

    static void register() {
        for (Payloads.Serverbound<?> entry : Payloads.SERVERBOUND) {
            serverbound(entry);
        }
        for (Payloads.Clientbound<?> entry : Payloads.CLIENTBOUND) {
            clientbound(entry);
        }
        // Called only after both loops have added every message type.
        CHANNEL.build();
    }

    /**
     * The type parameter T ties together the entry's payload class, codec and handler, so the
     * wildcard entries from the loops can be registered type-safely.
     */
    private static <T extends CustomPacketPayload> void serverbound(Payloads.Serverbound<T> entry) {
        CHANNEL.messageBuilder(entry.payloadClass(), NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> entry.codec().encode(buf, msg))
                .decoder(buf -> entry.codec().decode(buf))
                .consumerMainThread((msg, context) -> {
                    if (context.getSender() != null) {
                        entry.handler().accept(msg, context.getSender());
                    }
                })
                .add();
    }

    private static <T extends CustomPacketPayload> void clientbound(Payloads.Clientbound<T> entry) {
        // Unlike serverbound entries, no per-entry handler is used here; every clientbound message
        // is dispatched to Payloads.handleOnClient.
        CHANNEL.messageBuilder(entry.payloadClass(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buf) -> entry.codec().encode(buf, msg))
                .decoder(buf -> entry.codec().decode(buf))
                .consumerMainThread((msg, context) -> Payloads.handleOnClient(msg))
                .add();
    }
}
