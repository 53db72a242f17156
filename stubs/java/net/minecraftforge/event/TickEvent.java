/* Stand-in for Forge's TickEvent; not Forge's code. */
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
        public record Post() { public static final EventBus<Post> BUS = EventBus.create(Post.class); }
    }
}
