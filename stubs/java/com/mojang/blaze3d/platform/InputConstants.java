/* Stand-in for Mojang's InputConstants (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final int KEY_B = 66, KEY_E = 69, KEY_G = 71, KEY_H = 72, KEY_LSHIFT = 340, KEY_LCONTROL = 341;
    public static final int MOUSE_BUTTON_LEFT = 0, MOUSE_BUTTON_RIGHT = 1, MOUSE_BUTTON_MIDDLE = 2;
    public static final int MOD_SHIFT = 1, MOD_CONTROL = 2;
    private static final List<String> MOUSE_NAMES = List.of("left", "right", "middle");

    public static boolean isKeyDown(Window window, int key) {
        return window.heldKeys.contains(key);
    }

    /** A key by its saved name: key.keyboard.&lt;character&gt; or key.mouse.left/right/middle. */
    public static Key getKey(String name) {
        String last = name.substring(name.lastIndexOf('.') + 1);
        if (name.startsWith("key.keyboard.") && last.length() == 1) {
            return Type.KEYSYM.getOrCreate(Character.toUpperCase(last.charAt(0)));
        }
        if (name.startsWith("key.mouse.") && MOUSE_NAMES.contains(last)) return Type.MOUSE.getOrCreate(MOUSE_NAMES.indexOf(last));
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** Keyboard keys are named by their character (65 is key.keyboard.a), mouse buttons by side. */
        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this == KEYSYM
                    ? "key.keyboard." + Character.toLowerCase((char) value)
                    : "key.mouse." + MOUSE_NAMES.get(value)));
        }
    }

    /** A key or mouse button, one instance each (see Type.getOrCreate). */
    public static final class Key {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The translated name, else the key's own character or side in capitals ("G"). */
        public Component getDisplayName() {
            return Component.translatableWithFallback(name, name.substring(name.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT));
        }
    }
}
