/* Stand-in for the game's client window and input (host class); not the game's code. */
package standin;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TypedEntityData;

/**
 * The client of the integrated server, driven by typed words (key, use, attack, pick, scroll,
 * shift, ctrl, click, esc, bind, show); after each tick it draws one frame and keeps what it drew.
 */
public final class Client {
    private static Minecraft mc;
    private static LoaderGlue glue;
    private static List<String> drawn = List.of();
    private static String world = "";
    private static Component actionBar;

    private Client() {}

    public static Minecraft start(MinecraftServer server, LoaderGlue glue) {
        Client.glue = glue;
        mc = new Minecraft();
        ClientPacketListener connection = new ClientPacketListener();
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(mc.level, server.player(), connection);
        mc.gameMode = new MultiPlayerGameMode(mc, connection);
        glue.clientStarted(mc);
        return mc;
    }

    /** One client word; false when the line is none. */
    public static boolean handle(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "key" -> press(InputConstants.getKey(keyName(w[1])));
                case "use" -> press(mc.options.keyUse);
                case "attack" -> press(mc.options.keyAttack);
                case "pick" -> press(mc.options.keyPickItem);
                case "scroll" -> {
                    // The wheel callback, as the window hands it to the game's private handler.
                    Method onScroll = MouseHandler.class.getDeclaredMethod("onScroll", long.class, double.class, double.class);
                    onScroll.setAccessible(true);
                    onScroll.invoke(mc.mouseHandler, 0L, 0.0, Double.parseDouble(w[1]));
                }
                case "shift" -> hold("shift", InputConstants.KEY_LSHIFT);
                case "ctrl" -> hold("ctrl", InputConstants.KEY_LCONTROL);
                case "click" -> click(Integer.parseInt(w[1]), w.length > 2 && w[2].equals("right"));
                case "esc" -> {
                    if (mc.screen != null) mc.screen.onClose();
                }
                case "bind" -> bind(w[1], InputConstants.getKey(keyName(w[2])));
                case "show" -> show();
                default -> {
                    return false;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Missing argument: " + line);
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("Error: " + e);
        }
        return true;
    }

    private static String keyName(String key) {
        return key.startsWith("key.") ? key : "key.keyboard." + key;
    }

    private static void press(KeyMapping mapping) {
        press(InputConstants.getKey(mapping.saveString()));
    }

    /** Pressed for the coming tick; with a screen open, the screen has the keys and the mouse. */
    private static void press(InputConstants.Key key) {
        if (mc.screen != null) {
            System.out.println("A screen is open: click or esc");
            return;
        }
        KeyMapping.set(key, true);
        KeyMapping.click(key);
    }

    private static void hold(String name, int key) {
        Set<Integer> held = mc.getWindow().heldKeys;
        // Each shift or ctrl word flips the key, while the game reads the keyboard's live state.
        if (!held.remove(key)) held.add(key);
        System.out.println(name + (held.contains(key) ? " held" : " released"));
    }

    private static void click(int n, boolean right) {
        Screen screen = mc.screen;
        if (screen == null || n < 1 || n > screen.children().size()) {
            System.out.println("No widget " + n);
            return;
        }
        AbstractWidget w = screen.children().get(n - 1);
        int modifiers = (mc.hasShiftDown() ? InputConstants.MOD_SHIFT : 0) | (mc.hasControlDown() ? InputConstants.MOD_CONTROL : 0);
        // The click lands on the widget's centre with shift and ctrl from the toggles, while the
        // game uses the cursor's position.
        screen.mouseClicked(new MouseButtonEvent(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0,
                new MouseButtonInfo(right ? InputConstants.MOUSE_BUTTON_RIGHT : InputConstants.MOUSE_BUTTON_LEFT, modifiers)), false);
    }

    /** As the controls screen does: the mapping takes the key, then the keys are routed anew. */
    private static void bind(String name, InputConstants.Key key) {
        for (KeyMapping mapping : mc.options.keyMappings) {
            if (mapping.getName().equals(name)) {
                mapping.setKey(key);
                KeyMapping.resetMapping();
                System.out.println(name + " is bound to " + key.getName());
                return;
            }
        }
        System.out.println("No key mapping " + name);
    }

    public static void tick() {
        mc.tick();
        Network.runClientQueue();
        glue.clientTick(mc);
        // Each press lasts just one tick here, while in the game a key stays down until the window
        // reports its release.
        KeyMapping.releaseAll();
        frame();
        Component bar = mc.gui.overlayMessage();
        if (bar != null && bar != actionBar) System.out.println("[action bar] " + bar.getString());
        actionBar = bar;
    }

    /** The world pass at the player's eyes, then the HUD and the open screen. */
    private static void frame() {
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        Map<RenderType, Integer> counts = buffers.drawn();
        counts.clear();
        mc.gameRenderer.getMainCamera().setup(mc.player, mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        glue.renderLevel(mc);
        buffers.endBatch();
        world = counts.toString();
        GuiGraphics graphics = new GuiGraphics();
        mc.gui.render(graphics, mc.getDeltaTracker());
        glue.renderHud(graphics, mc.getDeltaTracker());
        // The screen gets the mouse at 0, 0, where the game passes the cursor's position.
        if (mc.screen != null) mc.screen.render(graphics, 0, 0, mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        drawn = graphics.strings();
    }

    private static void show() {
        Screen screen = mc.screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getTitle().getString()));
        if (screen != null) {
            int n = 0;
            for (AbstractWidget w : screen.children()) {
                System.out.println("  " + ++n + ". " + w.getMessage().getString()
                        + (w.getTooltip() == null ? "" : "  (" + w.getTooltip().message().getString() + ")"));
            }
        }
        System.out.println("drawn:");
        for (String s : drawn) System.out.println("  " + s);
        Component bar = mc.gui.overlayMessage();
        System.out.println("action bar: " + (bar == null ? "none" : bar.getString()));
        System.out.println("world vertices: " + world);
        // The held item as its tooltip would list it.
        ItemStack hand = mc.player.getMainHandItem();
        System.out.println("hand: " + (hand.isEmpty() ? "empty" : hand.getItem() + " x" + hand.getCount()));
        ItemLore lore = hand.get(DataComponents.LORE);
        if (lore != null) for (Component line : lore.lines()) System.out.println("  " + line.getString());
        TypedEntityData<?> data = hand.get(DataComponents.BLOCK_ENTITY_DATA);
        if (data != null) System.out.println("  " + data.copyTagWithoutId());
    }
}
