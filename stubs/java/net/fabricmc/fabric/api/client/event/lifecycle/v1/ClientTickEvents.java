/* Stand-in for Fabric API's ClientTickEvents; not Fabric API's code. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(EndTick.class);
    public interface EndTick { void onEndTick(Minecraft client); }
}
