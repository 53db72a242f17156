/* Stand-in for Minecraft's Mth (1.21.11, Mojang names); not the game's code. */
package net.minecraft.util;

public class Mth {
    private Mth() {}

    public static int floor(double value) { return (int) Math.floor(value); }
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static int wrapDegrees(int degrees) {
        int d = degrees % 360;
        return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
    }

    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }
}
