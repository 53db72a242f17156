/* Stand-in for Forge's ForgeLayeredDraw; not Forge's code. */
package net.minecraftforge.client.gui.overlay;

import java.util.*;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

public class ForgeLayeredDraw implements ForgeLayer {
    private final Map<Identifier, ForgeLayer> layers = new LinkedHashMap<>();
    public ForgeLayeredDraw add(Identifier name, ForgeLayer layer) { layers.putIfAbsent(name, layer); return this; }
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) { layers.values().forEach(l -> l.render(guiGraphics, deltaTracker)); }
}
