/* Stand-in for a loader's hooks in the game; not the game's or a loader's code. */
package standin;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.*;

public interface LoaderGlue {
    static LoaderGlue named(String loader) {
        return switch (loader) {
            case "fabric" -> new FabricGlue();
            case "forge" -> new ForgeGlue();
            case "neoforge" -> new NeoForgeGlue();
            default -> throw new IllegalArgumentException("Unknown loader " + loader);
        };
    }

    void startMod(boolean client);
    void clientStarted(Minecraft mc);
    void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection);
    void clientTick(Minecraft mc);
    void renderLevel(Minecraft mc);
    void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker);

    static void addKeyMapping(Options options, KeyMapping key) {
        KeyMapping[] all = options.keyMappings = java.util.Arrays.copyOf(options.keyMappings, options.keyMappings.length + 1);
        all[all.length - 1] = key;
    }

    static Object create(String name, Object... args) {
        System.out.println("[loader] starting " + name);
        try {
            return Class.forName(name).getConstructors()[0].newInstance(args);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Could not start " + name, e); }
    }
}
