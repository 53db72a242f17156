/* Stand-in for Minecraft's RandomSource (1.21.11, Mojang names); not the game's code. */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return new Random()::nextInt;
    }

    int nextInt(int bound);
}
