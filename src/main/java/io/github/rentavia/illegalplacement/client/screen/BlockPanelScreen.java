/*
 * Shows one block's properties as buttons that step each value forward or backward, along with
 * lock-state and freeze-time toggles and a fragility warning. No click changes anything locally:
 * each sends a packet to the server, and the screen sees the result only when tick finds that the
 * level's state differs from shownState and rebuilds. Fresh flags and fragility arrive through
 * setInfo, which rebuilds only when the flags change. More than six properties switches the layout
 * to two columns.
 */
package io.github.rentavia.illegalplacement.client.screen;

import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The state screen: every property the block has, its lock and freeze
 * flags, and a fragility warning.
 *
 * Bound to one block, so it reads its state live from the level and
 * closes itself when that block is gone.
 */
public class BlockPanelScreen extends Screen {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 4;

    private final BlockPos pos;
    /**
     * Bit mask of LockStore.LOCK_STATE and LockStore.FREEZE_TIME; the toggles send it with one bit
     * flipped by XOR.
     */
    private int flags;
    /**
     * A Locks code that Labels.fragility turns into a warning; any other value shows no warning.
     */
    private int fragility;
    /**
     * The state the buttons were built from. Widgets stick around without
     * reading the current state themselves, so rebuild whenever this
     * drifts away from the block.
     */
    private BlockState shownState;

    public BlockPanelScreen(BlockPos pos, int flags, int fragility) {
        super(Component.translatable("illegalplacement.panel.block.title"));
        this.pos = pos;
        this.flags = flags;
        this.fragility = fragility;
    }

    public BlockPos pos() {
        return pos;
    }

    /**
     * Fragility is only read in render, so assigning it is enough; the flags are baked into the
     * toggle labels during init, so a change to them needs a rebuild.
     */
    public void setInfo(int flags, int fragility) {
        this.fragility = fragility;
        if (flags != this.flags) {
            this.flags = flags;
            rebuildWidgets();
        }
    }

    private BlockState currentState() {
        return minecraft.level.getBlockState(pos);
    }

    @Override
    protected void init() {
        shownState = currentState();

        List<Property<?>> properties = new ArrayList<>(shownState.getProperties());
        // Example: 7 properties give 2 columns, totalWidth = 2 * 150 + 4 = 304, and the grid is
        // centred by splitting the leftover width.
        int columns = properties.size() > 6 ? 2 : 1;
        int totalWidth = columns * BUTTON_WIDTH + (columns - 1) * GAP;
        int left = (this.width - totalWidth) / 2;
        int top = 48;

        for (int i = 0; i < properties.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            addRenderableWidget(propertyButton(properties.get(i), left + col * (BUTTON_WIDTH + GAP), top + row * (BUTTON_HEIGHT + GAP)));
        }

        // Ceiling division: 7 properties in 2 columns gives (7 + 1) / 2 = 4 rows. With no
        // properties, Math.max keeps one empty row where render draws the no-properties text, so
        // the toggles land at 48 + 24 + 8 = 80.
        int rows = (properties.size() + columns - 1) / columns;
        int y = top + Math.max(rows, 1) * (BUTTON_HEIGHT + GAP) + 8;
        // Centres the pair of toggles, which together are 2 * 150 + 4 = 304 wide.
        int x = (this.width - 2 * BUTTON_WIDTH - GAP) / 2;

        // Flag bits: 1 locks the state, 2 freezes time.
        addRenderableWidget(Button.builder(Labels.pair(Component.translatable("illegalplacement.panel.lock_state"),
                        Labels.onOff((flags & LockStore.LOCK_STATE) != 0)),
                        b -> sendFlags(flags ^ LockStore.LOCK_STATE)).bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("illegalplacement.panel.lock_state.tooltip"))).build());
        addRenderableWidget(Button.builder(Labels.pair(Component.translatable("illegalplacement.panel.freeze_time"),
                        Labels.onOff((flags & LockStore.FREEZE_TIME) != 0)),
                        b -> sendFlags(flags ^ LockStore.FREEZE_TIME)).bounds(x + BUTTON_WIDTH + GAP, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("illegalplacement.panel.freeze_time.tooltip"))).build());

        y += BUTTON_HEIGHT + GAP;
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds((this.width - BUTTON_WIDTH) / 2, y + 4, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    /**
     * The type parameter ties getValue and getName(value) to the same property so they type-check
     * together.
     */
    private <T extends Comparable<T>> TwoWayButton propertyButton(Property<T> property, int x, int y) {
        T value = shownState.getValue(property);
        Component label = Labels.pair(Labels.property(property.getName()), Labels.value(property.getName(value)));
        return new TwoWayButton(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, label, (button, backwards) -> {
            List<T> values = new ArrayList<>(property.getPossibleValues());
            // Reads shownState when clicked, not the value at build time; after each rebuild this
            // is the current state.
            int index = values.indexOf(shownState.getValue(property));
            // floorMod wraps at both ends: with 3 values, stepping back from index 0 gives -1 mod
            // 3 = 2, the last value.
            int next = Math.floorMod(index + (backwards ? -1 : 1), values.size());
            String serialized = property.getName(values.get(next));
            // Sends the property name and the value's serialized name as strings, with autoLock
            // read at click time.
            Services.PLATFORM.sendToServer(new Packets.SetBlockProperty(pos, property.getName(), serialized,
                    ClientConfig.autoLock));
        });
    }

    /**
     * Sends the whole new mask rather than a change; the local flags stay as they are until
     * setInfo brings the server's answer.
     */
    private void sendFlags(int newFlags) {
        Services.PLATFORM.sendToServer(new Packets.SetBlockFlags(pos, newFlags));
    }

    @Override
    public void tick() {
        super.tick();
        BlockState state = currentState();
        if (state.isAir()) {
            onClose();
        } else if (state != shownState) {
            rebuildWidgets();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Uses shownState so the title and the empty-properties text match the buttons until the
        // next tick rebuilds them.
        BlockState state = shownState;
        graphics.drawCenteredString(this.font, state.getBlock().getName(), this.width / 2, 14, 0xFFFFFFFF);
        graphics.drawCenteredString(this.font, Component.translatable("illegalplacement.panel.block.subtitle",
                        pos.getX(), pos.getY(), pos.getZ()), this.width / 2, 26, 0xFFA0A0A0);
        Component fragile = Labels.fragility(fragility);
        if (fragile != null) {
            graphics.drawCenteredString(this.font, fragile, this.width / 2, 37, Labels.FRAGILE_COLOR);
        }
        if (state.getProperties().isEmpty()) {
            graphics.drawCenteredString(this.font, Component.translatable("illegalplacement.panel.no_properties"),
                    this.width / 2, 54, 0xFFA0A0A0);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing keeps a single-player world running, so tick can see the server's changes
        // while the panel is open.
        return false;
    }
}
