/* Stand-in for Minecraft's Gui (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** The in-game HUD; the stand-in's part of it is the action bar, shown for 60 ticks. */
public class Gui {
    private final Minecraft minecraft;
    @Nullable private Component overlayMessage;
    private int overlayMessageTime;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessage = message;
        overlayMessageTime = 60;
    }

    /** The action bar while it shows, else null. */
    @Nullable
    public Component overlayMessage() {
        return overlayMessageTime > 0 ? overlayMessage : null;
    }

    public void tick() {
        if (overlayMessageTime > 0) overlayMessageTime--;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Component message = overlayMessage();
        if (minecraft.options.hideGui || message == null) return;
        graphics.drawCenteredString(minecraft.font, message, minecraft.getWindow().getGuiScaledWidth() / 2,
                minecraft.getWindow().getGuiScaledHeight() - 68, -1);
    }
}
