/* Stand-in for Minecraft's RegistryAccess (1.21.11, Mojang names); not the game's code. */
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new Frozen() {};
    interface Frozen extends RegistryAccess {}
}
