/* Stand-in for the game's connection, for custom payloads; not the game's or a loader's code. */
package standin;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.server.level.ServerPlayer;

public class Network {
    private static final Direction TO_SERVER = new Direction(), TO_CLIENT = new Direction();

    private static final class Direction {
        final Map<Type<?>, StreamCodec> codecs = new HashMap<>();
        final Map<Type<?>, BiConsumer> receivers = new HashMap<>();
        final Queue<Consumer<ServerPlayer>> queue = new ArrayDeque<>();

        void send(CustomPacketPayload payload) {
            Type<?> type = payload.type();
            StreamCodec codec = codecs.get(type);
            FriendlyByteBuf out = new FriendlyByteBuf();
            codec.encode(out, payload);
            byte[] bytes = new byte[out.readableBytes()];
            out.readBytes(bytes);
            queue.add(sender -> {
                BiConsumer receiver = receivers.get(type);
                if (receiver != null) receiver.accept(codec.decode(new FriendlyByteBuf().writeBytes(bytes)), sender);
            });
        }

        void run(ServerPlayer sender) {
            for (Consumer<ServerPlayer> packet; (packet = queue.poll()) != null; ) packet.accept(sender);
        }
    }

    public static <T extends CustomPacketPayload> void registerServerbound(Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) { TO_SERVER.codecs.put(type, codec); }
    public static <T extends CustomPacketPayload> boolean receiveOnServer(Type<T> type, BiConsumer<T, ServerPlayer> receiver) { return TO_SERVER.receivers.putIfAbsent(type, receiver) == null; }
    public static <T extends CustomPacketPayload> void registerClientbound(Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) { TO_CLIENT.codecs.put(type, codec); }

    public static <T extends CustomPacketPayload> boolean receiveOnClient(Type<T> type, Consumer<T> receiver) {
        return TO_CLIENT.receivers.putIfAbsent(type, (payload, player) -> receiver.accept((T) payload)) == null;
    }

    /** True only when the server side has a receiver for the type. */
    public static boolean serverHas(Type<?> type) { return TO_SERVER.receivers.containsKey(type); }
    public static void sendToServer(CustomPacketPayload payload) { TO_SERVER.send(payload); }
    /**
     * The player is ignored: every clientbound payload goes to the one client queue, whereas the
     * game sends it only over that player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { TO_CLIENT.send(payload); }
    public static void runServerQueue(ServerPlayer sender) { TO_SERVER.run(sender); }
    public static void runClientQueue() { TO_CLIENT.run(null); }
}
