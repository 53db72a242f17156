/* Stand-in for Minecraft's SoundType (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public record SoundType(float volume, float pitch, SoundEvent placeSound) {
    public static final SoundType STONE = new SoundType(1, 1, new SoundEvent(Identifier.withDefaultNamespace("block.stone.place")));
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
