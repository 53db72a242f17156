/*
 * Edits client settings in place. Four on/off toggles and two stepping buttons write straight to
 * ClientConfig's static fields on each click, and the file is written once, when the screen is
 * removed. A toggle rebuilds the whole screen so its label reads the config again, while a
 * stepping button just replaces its own message. Default reach moves in steps of one between
 * BuildMode's limits, and the block entity radius moves in steps of eight from 0 to 64.
 */
package io.github.rentavia.illegalplacement.client.screen;

import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.config.ClientConfig;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * The client settings as a panel.
 */
public class SettingsScreen extends Screen {

    private static final int WIDTH = 220;
    private static final int HEIGHT = 20;
    private static final int GAP = 4;

    public SettingsScreen() {
        super(Component.translatable("illegalplacement.settings.title"));
    }

    @Override
    protected void init() {
        int x = (this.width - WIDTH) / 2;
        int y = 44;
        toggle(x, y, "illegalplacement.settings.auto_lock", ClientConfig.autoLock,
                () -> ClientConfig.autoLock = !ClientConfig.autoLock);
        y += HEIGHT + GAP;
        toggle(x, y, "illegalplacement.settings.auto_freeze", ClientConfig.autoFreeze,
                () -> ClientConfig.autoFreeze = !ClientConfig.autoFreeze);
        y += HEIGHT + GAP;
        toggle(x, y, "illegalplacement.settings.air_grid", ClientConfig.showAirGrid,
                () -> ClientConfig.showAirGrid = !ClientConfig.showAirGrid);
        y += HEIGHT + GAP;
        toggle(x, y, "illegalplacement.settings.hud", ClientConfig.showHud,
                () -> ClientConfig.showHud = !ClientConfig.showHud);

        y += HEIGHT + GAP;
        addRenderableWidget(new TwoWayButton(x, y, WIDTH, HEIGHT, reachLabel(), (button, backwards) -> {
            // Clamped to BuildMode's range, so stepping past either end stays at the limit.
            ClientConfig.defaultReach = Mth.clamp(ClientConfig.defaultReach + (backwards ? -1.0 : 1.0), BuildMode.MIN_REACH, BuildMode.MAX_REACH);
            button.setMessage(reachLabel());
        }));

        y += HEIGHT + GAP;
        addRenderableWidget(new TwoWayButton(x, y, WIDTH, HEIGHT, radiusLabel(), (button, backwards) -> {
            // Example: 64 forward gives 72, which is clamped to 64; 0 forward gives 8.
            ClientConfig.blockEntityRadius = Mth.clamp(ClientConfig.blockEntityRadius + (backwards ? -8 : 8), 0, 64);
            button.setMessage(radiusLabel());
        }));

        // The extra 8 pixels separate Done from the settings above it.
        y += HEIGHT + GAP + 8;
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds((this.width - 150) / 2, y, 150, HEIGHT).build());
    }

    /**
     * The label is built from the value passed in, so after flip runs the screen must rebuild for
     * the label to show the new value.
     */
    private void toggle(int x, int y, String key, boolean value, Runnable flip) {
        addRenderableWidget(Button.builder(Labels.pair(Component.translatable(key), Labels.onOff(value)), b -> {
            flip.run();
            rebuildWidgets();
        }).bounds(x, y, WIDTH, HEIGHT).tooltip(Tooltip.create(Component.translatable(key + ".tooltip"))).build());
    }

    /**
     * %.0f rounds to a whole number, for example 5.0 gives "5"; Locale.ROOT keeps the output the
     * same in every locale.
     */
    private static Component reachLabel() {
        return Labels.pair(Component.translatable("illegalplacement.settings.default_reach"),
                Component.literal(String.format(Locale.ROOT, "%.0f", ClientConfig.defaultReach)));
    }

    private static Component radiusLabel() {
        return Labels.pair(Component.translatable("illegalplacement.settings.block_entity_radius"),
                ClientConfig.blockEntityRadius == 0 ? Labels.onOff(false)
                        : Component.literal(Integer.toString(ClientConfig.blockEntityRadius)));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 16, 0xFFFFFFFF);
        graphics.drawCenteredString(this.font, Component.translatable("illegalplacement.settings.hint"),
                this.width / 2, 28, 0xFFA0A0A0);
    }

    @Override
    public void removed() {
        // Buttons write straight to the config, so this only writes them out.
        ClientConfig.save();
        super.removed();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
