/*
 * Lists an entity's values as stepping buttons built from entries sent by the server, each
 * carrying a value, a step and a modulus. A click computes the wrapped next value and sends it to
 * the server. update later replaces both the id and the entries and rebuilds, so one screen can
 * move to another entity. tick closes the screen after the entity has been absent from the client
 * level for long enough.
 */
package io.github.rentavia.illegalplacement.client.screen;

import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * The entity screen: an entity's values in their editable form.
 */
public class EntityPanelScreen extends Screen {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 4;

    /**
     * Not final because update can point the screen at another entity.
     */
    private int entityId;
    private List<Packets.EntityEntry> entries;
    /**
     * Ticks the entity has been missing from the client level; the screen
     * closes once this passes 20.
     */
    private int missingTicks;

    public EntityPanelScreen(int entityId, List<Packets.EntityEntry> entries) {
        super(Component.translatable("illegalplacement.panel.entity.title"));
        this.entityId = entityId;
        this.entries = entries;
    }

    public void update(int entityId, List<Packets.EntityEntry> entries) {
        this.entityId = entityId;
        this.entries = entries;
        rebuildWidgets();
    }

    @Override
    protected void init() {
        // Same layout rule as the block panel: more than six entries use two columns.
        int columns = entries.size() > 6 ? 2 : 1;
        int totalWidth = columns * BUTTON_WIDTH + (columns - 1) * GAP;
        int left = (this.width - totalWidth) / 2;
        int top = 48;

        for (int i = 0; i < entries.size(); i++) {
            Packets.EntityEntry entry = entries.get(i);
            int x = left + (i % columns) * (BUTTON_WIDTH + GAP);
            int y = top + (i / columns) * (BUTTON_HEIGHT + GAP);
            addRenderableWidget(new TwoWayButton(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, label(entry),
                    (button, backwards) -> {
                        // Example: value 350, step 15, modulus 360 gives 365 mod 360 = 5 forward;
                        // stepping back from 0 gives -15 mod 360 = 345.
                        int next = Math.floorMod(entry.value() + (backwards ? -entry.step() : entry.step()), entry.modulus());
                        // entityId is the field read at click time, so it follows update; entry is
                        // the one captured when the button was built.
                        Services.PLATFORM.sendToServer(new Packets.SetEntityValue(entityId, entry.key(), next));
                    }));
        }

        // Ceiling division so that a half-filled last row still counts; the Done button sits 12
        // pixels below the grid.
        int rows = (entries.size() + columns - 1) / columns;
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds((this.width - BUTTON_WIDTH) / 2, top + rows * (BUTTON_HEIGHT + GAP) + 12, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build());
    }

    private static Component label(Packets.EntityEntry entry) {
        Component name = Labels.property(entry.key());
        Component value;
        // A modulus of 2 means the value is a flag, with 1 shown as on.
        if (entry.modulus() == 2) {
            value = Labels.onOff(entry.value() == 1);
        } else if ("Yaw".equals(entry.key())) {
            value = Component.literal(entry.value() + "\u00b0");
        } else if ("Facing".equals(entry.key())) {
            // The value is read as a Direction's 3D data index.
            value = Labels.value(Direction.from3DDataValue(entry.value()).getName());
        } else {
            value = Component.literal(Integer.toString(entry.value()));
        }
        return Labels.pair(name, value);
    }

    @Override
    public void tick() {
        super.tick();
        Entity entity = minecraft.level.getEntity(entityId);
        if (entity == null) {
            // Pre-increment means the 21st consecutive missing tick closes the screen.
            if (++missingTicks > 20) {
                onClose();
            }
        } else {
            // Resetting means only consecutive missing ticks count toward closing.
            missingTicks = 0;
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        Entity entity = minecraft.level.getEntity(entityId);
        // Shows "?" while the entity is not present on the client.
        Component name = entity != null ? entity.getDisplayName() : Component.literal("?");
        graphics.drawCenteredString(this.font, name, this.width / 2, 14, 0xFFFFFFFF);
        graphics.drawCenteredString(this.font, Component.translatable("illegalplacement.panel.entity.subtitle"),
                this.width / 2, 26, 0xFFA0A0A0);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
