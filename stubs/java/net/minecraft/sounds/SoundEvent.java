/* Stand-in for Minecraft's SoundEvent (1.21.11); not the game's code. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {}
