/* Stand-in for Minecraft's InteractionHand (1.21.11); not the game's code. */
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
