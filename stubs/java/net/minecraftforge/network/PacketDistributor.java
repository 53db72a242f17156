/* Stand-in for Forge's PacketDistributor; not Forge's code. */
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

public record PacketDistributor<T>(BiConsumer<T, CustomPacketPayload> sender) {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(Network::sendToPlayer);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>((none, p) -> Network.sendToServer(p));
    public PacketTarget with(T input) { return new PacketTarget(p -> sender.accept(input, p)); }
    public PacketTarget noArg() { return with(null); }

    public record PacketTarget(Consumer<CustomPacketPayload> packetConsumer) {
        public void send(CustomPacketPayload packet) { packetConsumer.accept(packet); }
    }
}
