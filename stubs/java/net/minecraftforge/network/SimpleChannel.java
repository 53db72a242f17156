/* Stand-in for Forge's SimpleChannel; not Forge's code. */
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import standin.Network;

/** One payload type: a message's index (VarInt), then its body. */
public class SimpleChannel {
    private final List<MessageBuilder> messages = new ArrayList<>();
    private final CustomPacketPayload.Type<Message> type;
    private record Message(CustomPacketPayload.Type<Message> type, int index, Object body) implements CustomPacketPayload {}

    SimpleChannel(Identifier name) {
        type = new CustomPacketPayload.Type<>(name);
        StreamCodec<FriendlyByteBuf, Message> codec = StreamCodec.of((buf, m) -> messages.get(m.index()).encoder.accept(m.body(), buf.writeVarInt(m.index())), buf -> {
            int index = buf.readVarInt();
            return new Message(type, index, messages.get(index).decoder.apply(buf));
        });
        Network.registerServerbound(type, codec);
        Network.registerClientbound(type, codec);
        Network.receiveOnServer(type, (m, player) -> handle(m, NetworkDirection.PLAY_TO_SERVER, player));
        Network.receiveOnClient(type, m -> handle(m, NetworkDirection.PLAY_TO_CLIENT, null));
    }

    private void handle(Message m, NetworkDirection<?> direction, ServerPlayer sender) {
        MessageBuilder message = messages.get(m.index());
        if (message.direction == direction) message.consumer.accept(m.body(), new CustomPayloadEvent.Context(sender));
    }

    public <M, B extends FriendlyByteBuf> MessageBuilder<M, B> messageBuilder(Class<M> type, NetworkDirection<B> direction) { return new MessageBuilder<>(type, direction); }
    public SimpleChannel build() { return this; }

    public void send(Object message, PacketDistributor.PacketTarget target) {
        target.send(new Message(type, messages.stream().map(m -> m.type).toList().indexOf(message.getClass()), message));
    }

    /**
     * The connection is ignored and only Network.serverHas decides; Forge checks the channels
     * announced by this connection's peer.
     */
    public boolean isRemotePresent(Connection connection) { return Network.serverHas(type); }

    public class MessageBuilder<MSG, BUF extends FriendlyByteBuf> {
        private final Class<MSG> type;
        private final NetworkDirection<BUF> direction;
        private BiConsumer<MSG, BUF> encoder;
        private Function<BUF, MSG> decoder;
        private BiConsumer<MSG, CustomPayloadEvent.Context> consumer;
        private MessageBuilder(Class<MSG> type, NetworkDirection<BUF> direction) { this.type = type; this.direction = direction; }
        public MessageBuilder<MSG, BUF> encoder(BiConsumer<MSG, BUF> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<MSG, BUF> decoder(Function<BUF, MSG> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<MSG, BUF> consumerMainThread(BiConsumer<MSG, CustomPayloadEvent.Context> consumer) { this.consumer = consumer; return this; }
        public SimpleChannel add() { messages.add(this); return SimpleChannel.this; }
    }
}
