/*
 * Extends the plain button so that it accepts both left and right clicks. mouseClicked records
 * which mouse button was pressed before the superclass calls onPress, and onPress tells the
 * Handler to step backwards when that button was the right one. Because onPress is overridden, the
 * handler runs instead of the empty action passed to the superclass.
 */
package io.github.rentavia.illegalplacement.client.screen;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/**
 * A button that cycles its value forward on click and backward on
 * right-click, for panels that step through a range.
 */
public class TwoWayButton extends Button.Plain {

    private final Handler handler;
    /**
     * Starts at 0, which is the left button, so keyboard activation before any click steps
     * forward; after a click it keeps the last mouse button used.
     */
    private int lastMouseButton;

    public TwoWayButton(int x, int y, int width, int height, Component message, Handler handler) {
        super(x, y, width, height, message, button -> {}, DEFAULT_NARRATION);
        this.handler = handler;
    }

    @Override
    protected boolean isValidClickButton(MouseButtonInfo info) {
        // Without this, the base button would ignore right clicks, and there would be no way to
        // step backwards.
        return info.button() == InputConstants.MOUSE_BUTTON_LEFT || info.button() == InputConstants.MOUSE_BUTTON_RIGHT;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Must be recorded before super.mouseClicked, because that call is what triggers onPress.
        lastMouseButton = event.button();
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void onPress(InputWithModifiers input) {
        handler.onPress(this, lastMouseButton == InputConstants.MOUSE_BUTTON_RIGHT);
    }

    @FunctionalInterface
    public interface Handler {
        void onPress(TwoWayButton button, boolean backwards);
    }
}
