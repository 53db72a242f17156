/* Stand-in for Minecraft's StreamEncoder (1.21.11, Mojang names); not the game's code. */
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
