/* Stand-in for Forge EventBus 7's BusGroup; not Forge's code. */
package net.minecraftforge.eventbus.api.bus;

import java.util.*;

public record BusGroup(String name, Map<Class<?>, EventBus<?>> buses) {
    public static final BusGroup DEFAULT = create("default");
    public static BusGroup create(String name) { return new BusGroup(name, new HashMap<>()); }
}
