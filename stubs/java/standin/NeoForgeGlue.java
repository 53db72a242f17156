/* Stand-in for NeoForge's hooks in the game; not NeoForge's code. */
package standin;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class NeoForgeGlue implements LoaderGlue {
    private final IEventBus modBus = BusBuilder.builder().build();

    public void startMod(boolean client) {
        LoaderGlue.create(ModMetadata.annotatedClass("META-INF/neoforge.mods.toml", "Lnet/neoforged/fml/common/Mod;"), modBus, client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        modBus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
    }

    public void clientStarted(Minecraft mc) { modBus.post(new RegisterKeyMappingsEvent(mc.options)); }

    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection) {
        EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(dispatcher, selection, context));
    }

    public void clientTick(Minecraft mc) { EVENT_BUS.post(new ClientTickEvent.Post()); }
    public void renderLevel(Minecraft mc) { EVENT_BUS.post(new RenderLevelStageEvent.AfterEntities()); }
    /**
     * Only the graphics reach the event and deltaTracker is dropped, while NeoForge's
     * RenderGuiEvent also carries the frame's partial tick.
     */
    public void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker) { EVENT_BUS.post(new RenderGuiEvent.Post(graphics)); }
}
