/* Stand-in for Forge's RegisterKeyMappingsEvent; not Forge's code. */
package net.minecraftforge.client.event;

import net.minecraft.client.*;
import net.minecraftforge.eventbus.api.bus.*;

public record RegisterKeyMappingsEvent(Options options) {
    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup modBusGroup) { return EventBus.create(modBusGroup, RegisterKeyMappingsEvent.class); }
    public void register(KeyMapping key) { standin.LoaderGlue.addKeyMapping(options, key); }
}
