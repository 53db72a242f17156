/* Stand-in for Forge's hooks in the game; not Forge's code. */
package standin;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.commands.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class ForgeGlue implements LoaderGlue {
    private final BusGroup modBusGroup = BusGroup.create("mod");
    private ForgeLayeredDraw layeredDraw;

    public void startMod(boolean client) {
        net.minecraftforge.fml.loading.FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        LoaderGlue.create(ModMetadata.annotatedClass("META-INF/mods.toml", "Lnet/minecraftforge/fml/common/Mod;"), new net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext(modBusGroup));
    }

    public void clientStarted(Minecraft mc) {
        RegisterKeyMappingsEvent.getBus(modBusGroup).post(new RegisterKeyMappingsEvent(mc.options));
        AddGuiOverlayLayersEvent.getBus(modBusGroup).post(new AddGuiOverlayLayersEvent(layeredDraw = new ForgeLayeredDraw()));
        AddFramePassEvent.BUS.post(new AddFramePassEvent());
    }

    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection) {
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
    }

    public void clientTick(Minecraft mc) { TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post()); }

    public void renderLevel(Minecraft mc) {
        LevelTargetBundle targets = new LevelTargetBundle();
        targets.main = mc::getMainRenderTarget;
        net.minecraftforge.client.FramePassManager.insertForgePasses(targets, new net.minecraft.client.renderer.state.LevelRenderState());
    }

    public void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker) { layeredDraw.render(graphics, deltaTracker); }
}
