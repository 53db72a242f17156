/* Stand-in for Fabric's hooks in the game; not the game's or a loader's code. */
package standin;

import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.rendering.v1.world.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.*;

public class FabricGlue implements LoaderGlue {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public void startMod(boolean client) {
        ModMetadata.fabric("entrypoints", "main").forEach(name -> ((ModInitializer) LoaderGlue.create(name)).onInitialize());
        if (client) ModMetadata.fabric("entrypoints", "client").forEach(name -> ((ClientModInitializer) LoaderGlue.create(name)).onInitializeClient());
    }

    public void clientStarted(Minecraft mc) { KEY_MAPPINGS.forEach(key -> LoaderGlue.addKeyMapping(mc.options, key)); }

    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection) {
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }

    public void clientTick(Minecraft mc) { net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc); }
    /**
     * Listeners get an empty context with none of the frame's render state, unlike Fabric, which
     * fills it with the frame's world and camera.
     */
    public void renderLevel(Minecraft mc) { WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().beforeDebugRender(new WorldRenderContext() {}); }
    public void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker) { net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(graphics, deltaTracker); }
}
