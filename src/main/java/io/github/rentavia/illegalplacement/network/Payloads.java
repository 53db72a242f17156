/*
 * Lists each custom packet with its type id, class and stream codec, split by direction;
 * serverbound entries also name the server action that receives the decoded payload together with
 * the sending player. Client handlers are not part of the lists: they are registered at runtime
 * into a concurrent map keyed by payload type, and handleOnClient looks them up there, silently
 * dropping any payload whose type has no handler. Calling bootstrap triggers class initialization,
 * which builds both lists.
 */
package io.github.rentavia.illegalplacement.network;

import io.github.rentavia.illegalplacement.server.ServerActions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Central registry of every Illegal Placement packet.
 */
public final class Payloads {
    /**
     * One serverbound packet: its type id, payload class and codec, plus the action that gets the
     * decoded payload and the player who sent it.
     */
    public record Serverbound<T extends CustomPacketPayload>(
            CustomPacketPayload.Type<T> type,
            Class<T> payloadClass,
            StreamCodec<FriendlyByteBuf, T> codec,
            BiConsumer<T, ServerPlayer> handler) {
    }

    /**
     * Carries no handler, because the client-side reaction is supplied later through
     * setClientHandler.
     */
    public record Clientbound<T extends CustomPacketPayload>(
            CustomPacketPayload.Type<T> type,
            Class<T> payloadClass,
            StreamCodec<FriendlyByteBuf, T> codec) {
    }

    /** Packets the client may send to the server. */
    public static final List<Serverbound<?>> SERVERBOUND = List.of(
            new Serverbound<>(Packets.PlaceBlock.TYPE, Packets.PlaceBlock.class, Packets.PlaceBlock.CODEC, ServerActions::place),
            new Serverbound<>(Packets.BreakBlock.TYPE, Packets.BreakBlock.class, Packets.BreakBlock.CODEC, ServerActions::breakBlock),
            new Serverbound<>(Packets.QueryBlock.TYPE, Packets.QueryBlock.class, Packets.QueryBlock.CODEC, ServerActions::queryBlock),
            new Serverbound<>(Packets.SetBlockProperty.TYPE, Packets.SetBlockProperty.class, Packets.SetBlockProperty.CODEC, ServerActions::setProperty),
            new Serverbound<>(Packets.SetBlockFlags.TYPE, Packets.SetBlockFlags.class, Packets.SetBlockFlags.CODEC, ServerActions::setFlags),
            new Serverbound<>(Packets.QueryEntity.TYPE, Packets.QueryEntity.class, Packets.QueryEntity.CODEC, ServerActions::queryEntity),
            new Serverbound<>(Packets.SetEntityValue.TYPE, Packets.SetEntityValue.class, Packets.SetEntityValue.CODEC, ServerActions::setEntityValue));

    /** Packets the server may send to the client. */
    public static final List<Clientbound<?>> CLIENTBOUND = List.of(
            new Clientbound<>(Packets.BlockInfo.TYPE, Packets.BlockInfo.class, Packets.BlockInfo.CODEC),
            new Clientbound<>(Packets.EntityInfo.TYPE, Packets.EntityInfo.class, Packets.EntityInfo.CODEC),
            new Clientbound<>(Packets.Notice.TYPE, Packets.Notice.class, Packets.Notice.CODEC));

    /** Client-side handlers for clientbound packets, keyed by payload type. */
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> CLIENT_HANDLERS = new ConcurrentHashMap<>();

    private Payloads() {
    }

    /** Forces this class to load. */
    public static void bootstrap() {
    }

    /**
     * A later call for the same type replaces the earlier handler, since the map keeps one entry
     * per key.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends CustomPacketPayload> void setClientHandler(CustomPacketPayload.Type<T> type,
                                                                        Consumer<T> handler) {
        // The raw cast lets a typed handler sit in a map of untyped consumers; this holds only
        // because handleOnClient looks handlers up by the payload's own type.
        CLIENT_HANDLERS.put(type, (payload -> ((Consumer) handler).accept(payload)));
    }

    /** Routes a clientbound packet to the registered handler, if any. */
    public static void handleOnClient(CustomPacketPayload payload) {
        // The lookup uses the payload's runtime type, so a payload reaches only the handler
        // registered for that type.
        Consumer<CustomPacketPayload> handler = CLIENT_HANDLERS.get(payload.type());
        // Clientbound packets with no registered handler are ignored rather than treated as an
        // error.
        if (handler != null) {
            handler.accept(payload);
        }
    }

    /**
     * The entry's type parameter is not tied to the payload argument, so the caller must pass a
     * payload that belongs to this entry, or the raw call hands the handler the wrong class.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends CustomPacketPayload> void handleOnServer(Serverbound<T> entry,
                                                                      CustomPacketPayload payload,
                                                                      ServerPlayer player) {
        // With no player there is no one to act for, so the packet is dropped without calling the
        // handler.
        if (player != null) {
            ((BiConsumer) entry.handler()).accept(payload, player);
        }
    }
}
