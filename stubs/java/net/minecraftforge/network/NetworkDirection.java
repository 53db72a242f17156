/* Stand-in for Forge's NetworkDirection; not Forge's code. */
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;

public class NetworkDirection<B extends FriendlyByteBuf> {
    public static final NetworkDirection<FriendlyByteBuf> PLAY_TO_CLIENT = new NetworkDirection<>(), PLAY_TO_SERVER = new NetworkDirection<>();
}
