/* Stand-in for Minecraft's StreamDecoder (1.21.11, Mojang names); not the game's code. */
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
