/* Stand-in for Minecraft's KeyMapping (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    /** One mapping a key: the first on it in the controls screen's order keeps it. */
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private final Category category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
        ALL.put(name, this);
        MAP.putIfAbsent(key, this);
    }

    public static void click(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.clickCount++;
    }

    public static void set(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.isDown = down;
    }

    public static void releaseAll() {
        // Leaves pending clicks in place; the game's releaseAll also sets each mapping's click
        // count to zero.
        for (KeyMapping mapping : ALL.values()) mapping.isDown = false;
    }

    public static void resetMapping() {
        MAP.clear();
        ALL.values().stream().sorted().forEach(mapping -> MAP.putIfAbsent(mapping.key, mapping));
    }

    /** The controls screen's order: by category as registered, then by translated name. */
    @Override
    public int compareTo(KeyMapping other) {
        if (category.equals(other.category)) return I18n.get(name).compareTo(I18n.get(other.name));
        return Integer.compare(Category.SORT_ORDER.indexOf(category), Category.SORT_ORDER.indexOf(other.category));
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return isDown;
    }

    public String getName() {
        return name;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public String saveString() {
        return key.getName();
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    public record Category(Identifier id) {
        private static final List<Category> SORT_ORDER = new ArrayList<>();
        /**
         * Only two categories are registered, so indexes differ from the game's, which also has
         * movement and others.
         */
        public static final Category GAMEPLAY = register(Identifier.fromNamespaceAndPath("minecraft", "gameplay"));
        public static final Category INVENTORY = register(Identifier.fromNamespaceAndPath("minecraft", "inventory"));

        public static Category register(Identifier id) {
            Category category = new Category(id);
            if (SORT_ORDER.contains(category)) {
                throw new IllegalArgumentException(String.format(Locale.ROOT, "Category '%s' is already registered.", id));
            }
            SORT_ORDER.add(category);
            return category;
        }
    }
}
