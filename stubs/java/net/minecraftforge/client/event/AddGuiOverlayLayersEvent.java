/* Stand-in for Forge's AddGuiOverlayLayersEvent; not Forge's code. */
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.bus.*;

public record AddGuiOverlayLayersEvent(ForgeLayeredDraw getLayeredDraw) {
    public static EventBus<AddGuiOverlayLayersEvent> getBus(BusGroup modBusGroup) { return EventBus.create(modBusGroup, AddGuiOverlayLayersEvent.class); }
}
