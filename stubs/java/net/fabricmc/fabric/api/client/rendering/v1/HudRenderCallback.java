/* Stand-in for Fabric API's HudRenderCallback; not Fabric API's code. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(HudRenderCallback.class);
    void onHudRender(GuiGraphics drawContext, DeltaTracker tickCounter);
}
