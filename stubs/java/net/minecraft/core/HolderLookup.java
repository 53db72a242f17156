/* Stand-in for Minecraft's HolderLookup (1.21.11, Mojang names); not the game's code. */
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}
