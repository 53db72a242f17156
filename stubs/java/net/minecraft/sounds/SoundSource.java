/* Stand-in for Minecraft's SoundSource (1.21.11); not the game's code. */
package net.minecraft.sounds;

public enum SoundSource { MASTER, BLOCKS }
