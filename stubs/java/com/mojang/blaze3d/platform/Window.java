/* Stand-in for Mojang's Window (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** A 1280 x 720 window at GUI scale 3; it keeps which keys are held, as the OS window does. */
public final class Window {
    public final Set<Integer> heldKeys = new HashSet<>();

    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
