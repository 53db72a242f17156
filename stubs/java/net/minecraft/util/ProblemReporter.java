/* Stand-in for Minecraft's ProblemReporter (1.21.11, Mojang names); not the game's code. */
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
