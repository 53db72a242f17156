/* Stand-in for Minecraft's DataComponentType (1.21.11); not the game's code. */
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {}
