/* Stand-in for Fabric API's Event; not Fabric API's code. */
package net.fabricmc.fabric.api.event;

import java.util.*;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Class<T> type) {
        invoker = (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Always runs all listeners; some Fabric event invokers stop early.
            for (T listener : listeners) method.invoke(listener, args);
            return null;
        });
    }

    public final T invoker() { return invoker; }
    public void register(T listener) { listeners.add(listener); }
}
