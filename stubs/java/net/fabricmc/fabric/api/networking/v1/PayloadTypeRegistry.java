/* Stand-in for Fabric API's PayloadTypeRegistry (over plain FriendlyByteBufs); not Fabric API's code. */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

/**
 * Here register returns void, while Fabric API's returns the registered type and codec.
 */
public interface PayloadTypeRegistry<B extends FriendlyByteBuf> {
    <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> id, StreamCodec<? super B, T> codec);
    static PayloadTypeRegistry<FriendlyByteBuf> playC2S() { return Network::registerServerbound; }
    static PayloadTypeRegistry<FriendlyByteBuf> playS2C() { return Network::registerClientbound; }
}
