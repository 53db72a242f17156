package io.github.rentavia.illegalplacement.client.screen;

import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The shared vocabulary every panel draws from, so a key can only be
 * translated one way.
 */
public final class Labels {

    /**
     * ARGB colours with full alpha.
     */
    public static final int FRAGILE_COLOR = 0xFFFFA040;
    public static final int LOCKED_COLOR = 0xFF7CFC9A;

    private Labels() {
    }

    /**
     * A property or NBT key, translated where the mod has a key for it
     * and shown as the raw name otherwise.
     */
    static Component property(String name) {
        // Falls back to the raw name, so properties without a translation still show.
        String key = "illegalplacement.property." + name;
        return I18n.exists(key) ? Component.translatable(key) : Component.literal(name);
    }

    /**
     * A raw property value rendered for the player.
     */
    static Component value(String value) {
        // Values share the namespace with onOff's keys, so a value named "on" or "off" reads the
        // same as a toggle.
        String key = "illegalplacement.value." + value;
        return I18n.exists(key) ? Component.translatable(key) : Component.literal(value);
    }

    static Component pair(Component name, Component value) {
        return Component.translatable("illegalplacement.panel.pair", name, value);
    }

    static Component onOff(boolean on) {
        return Component.translatable(on ? "illegalplacement.value.on" : "illegalplacement.value.off");
    }

    /**
     * The fragility warning for a block, or null when there is none.
     */
    public static @Nullable Component fragility(int fragility) {
        return switch (fragility) {
            case Locks.DROPS -> Component.translatable("illegalplacement.fragility.drops");
            case Locks.RESHAPES -> Component.translatable("illegalplacement.fragility.reshapes");
            case Locks.REDSTONE -> Component.translatable("illegalplacement.fragility.redstone");
            default -> null;
        };
    }
}
