/* Stand-in for Minecraft's DeltaTracker (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

public interface DeltaTracker {
    /** Frames are drawn right at the end of a tick: nothing left to interpolate. */
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
