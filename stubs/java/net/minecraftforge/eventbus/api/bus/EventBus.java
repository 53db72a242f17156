/* Stand-in for Forge EventBus 7's EventBus; not Forge's code. */
package net.minecraftforge.eventbus.api.bus;

import java.util.*;
import java.util.function.Consumer;

public class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();
    public static <E> EventBus<E> create(Class<E> eventType) { return create(BusGroup.DEFAULT, eventType); }

    public static <E> EventBus<E> create(BusGroup busGroup, Class<E> eventType) {
        return (EventBus<E>) busGroup.buses().computeIfAbsent(eventType, type -> new EventBus<>());
    }

    public void addListener(Consumer<T> listener) { listeners.add(listener); }
    public boolean post(T event) { listeners.forEach(listener -> listener.accept(event)); return false; }
}
