/*
 * Reports whether Shift or Control is held by asking the running client instance again on each
 * call.
 */
package io.github.rentavia.illegalplacement.client;

import net.minecraft.client.Minecraft;

/**
 * Modifier-key state read from the game client.
 */
public final class Modifiers {

    private Modifiers() {
    }

    public static boolean shift() {
        return Minecraft.getInstance().hasShiftDown();
    }

    public static boolean control() {
        return Minecraft.getInstance().hasControlDown();
    }
}
