/*
 * Draws a text overlay in the top-left corner, but only while build mode is active, the HUD
 * setting is on, the GUI is not hidden and no screen is open. Lines stack downward 10 pixels
 * apart: a title, the reach, and the auto lock and freeze settings. When BuildMode has a last
 * target, a line follows naming the aimed block or empty cell with its placement coordinates.
 * Below that, status adds at most one line from the server's block info.
 */
package io.github.rentavia.illegalplacement.client;

import io.github.rentavia.illegalplacement.client.screen.Labels;
import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.network.Packets;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The small status overlay: current reach, the auto lock/freeze settings, the aimed target and
 * the last block information the server returned for it.
 */
public final class BuildHud {
    private BuildHud() {}

    public static void render(GuiGraphics graphics) {
        Minecraft mc = Minecraft.getInstance();
        if (!BuildMode.isActive() || !ClientConfig.showHud
                || mc.options.hideGui || mc.screen != null) return;
        var font = mc.font;
        int x = 4;
        int y = 4;
        // Reach line flashes briefly after it changes.
        int reachColor = BuildMode.hudTicks() < 20
                ? 0xFFFFD34D : 0xFFFFFFFF;
        graphics.drawString(font,
                Component.translatable("illegalplacement.hud.title"), x, y, 0xFF5BD8FF, true);
        y += 10;
        // Locale.ROOT keeps a dot as the decimal separator, e.g. a reach of 5.0 always shows as
        // "5.00".
        graphics.drawString(font, Component.translatable("illegalplacement.hud.reach",
                String.format(Locale.ROOT, "%.2f", BuildMode.reach())), x, y, reachColor, true);
        y += 10;
        graphics.drawString(font, Component.translatable("illegalplacement.hud.auto",
                onOff(ClientConfig.autoLock), onOff(ClientConfig.autoFreeze)),
                x, y, 0xFFCCCCCC, true);
        y += 10;
        BuildTarget target = BuildMode.lastTarget();
        if (target != null && mc.level != null) {
            Component what;
            // For an air target, the placement coordinates are those of the empty cell where the
            // ray ended.
            if (target.onBlock()) {
                BlockState state = mc.level.getBlockState(target.clickedPos());
                what = state.getBlock().getName();
            } else {
                what = Component.translatable("illegalplacement.hud.empty");
            }
            graphics.drawString(font, Component.translatable("illegalplacement.hud.target",
                    what, target.placePos().getX(), target.placePos().getY(),
                    target.placePos().getZ()), x, y, 0xFFCCCCCC, true);
            y += 10;
            // inspected returns null when the latest reply is for a different position than the
            // clicked block, so info left over from an earlier aim is never drawn.
            Packets.BlockInfo info = BuildMode.inspected(target);
            if (info != null) {
                status(graphics, font, info, x, y);
            }
        }
    }

    /** Shows the block's fragility if it has one, otherwise its lock/freeze state. */
    private static void status(GuiGraphics graphics, Font font,
            Packets.BlockInfo info, int x, int y) {
        // Fragility wins: a non-null label returns early, so lock and freeze flags are not shown
        // for a fragile block.
        Component fragile = Labels.fragility(info.fragility());
        if (fragile != null) {
            graphics.drawString(font, Component.translatable(
                            "illegalplacement.hud.fragile", fragile,
                            KeyBindings.OPEN_PANEL.getTranslatedKeyMessage()),
                    x, y, Labels.FRAGILE_COLOR, true);
            return;
        }
        // flags is a bitmask; with both bits set the combined locked_frozen key is used, and with
        // neither set nothing is drawn.
        boolean locked = (info.flags() & LockStore.LOCK_STATE) != 0;
        boolean frozen = (info.flags() & LockStore.FREEZE_TIME) != 0;
        if (locked || frozen) {
            String key = locked && frozen ? "illegalplacement.hud.locked_frozen"
                    : locked ? "illegalplacement.hud.locked" : "illegalplacement.hud.frozen";
            graphics.drawString(font, Component.translatable(key), x, y, Labels.LOCKED_COLOR, true);
        }
    }

    private static Component onOff(boolean value) {
        return Component.translatable(value
                ? "illegalplacement.value.on" : "illegalplacement.value.off");
    }
}
