/* Stand-in for NeoForge's RenderGuiEvent; not NeoForge's code. */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiEvent extends Event {
    /**
     * Unlike NeoForge's event, it carries no DeltaTracker.
     */
    public static class Post extends RenderGuiEvent {
        private final GuiGraphics guiGraphics;
        public Post(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }
        public GuiGraphics getGuiGraphics() { return guiGraphics; }
    }
}
