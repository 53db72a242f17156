/* Stand-in for Minecraft's Minecraft client (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable public Screen screen;
    @Nullable private Overlay overlay;
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        // A null screen only clears the field; the game may open the title or death screen and
        // grabs the mouse.
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** One client tick of the game's own: the action bar, the open screen, then the key presses. */
    public void tick() {
        gui.tick();
        if (screen != null) screen.tick();
        if (screen == null && overlay == null) handleKeybinds();
    }

    private void handleKeybinds() {
        while (options.keyInventory.consumeClick()) {
            // The game opens its inventory screen here.
            setScreen(new Screen(Component.translatable("container.inventory")) {
                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            });
        }
        while (options.keyUse.consumeClick()) startUseItem();
        while (options.keyAttack.consumeClick()) startAttack();
        while (options.keyPickItem.consumeClick()) pickBlock();
        // The game also requires the mouse to be grabbed.
        continueAttack(screen == null && options.keyAttack.isDown());
    }

    // The game's own use, attack, pick and mining are not part of the stand-in: only the mod's
    // build mode (which the mixins put at the head of these) acts on the mouse buttons.
    private void startUseItem() {
    }

    private boolean startAttack() {
        return false;
    }

    private void pickBlock() {
    }

    private void continueAttack(boolean leftClick) {
    }

    public boolean hasShiftDown() {
        // Left shift only; the game also counts right shift.
        return InputConstants.isKeyDown(window, InputConstants.KEY_LSHIFT);
    }

    public boolean hasControlDown() {
        // Left control only; the game also counts right control, or the command keys on macOS.
        return InputConstants.isKeyDown(window, InputConstants.KEY_LCONTROL);
    }

    @Nullable
    public Overlay getOverlay() {
        return overlay;
    }

    @Nullable
    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    public DeltaTracker getDeltaTracker() {
        return DeltaTracker.ONE;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }
}
