/*
 * Forge entry point whose constructor order matters. Services.PLATFORM is assigned first, so
 * anything in IllegalPlacement.init that reaches it finds the Forge helper in place. Networking
 * and command registration follow on both sides. Client wiring is invoked only when the dist is
 * CLIENT, so a dedicated server never calls into ForgeClientSetup.
 */
package io.github.rentavia.illegalplacement.forge;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.platform.Services;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Forge entry point (common setup and network on both sides). */
@Mod("illegalplacement")
public class IllegalPlacementForge {
    public IllegalPlacementForge(FMLJavaModLoadingContext context) {
        Services.PLATFORM = new ForgePlatformHelper();
        IllegalPlacement.init();
        ForgeNetwork.register();
        RegisterCommandsEvent.BUS.addListener(IllegalPlacementForge::registerCommands);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeClientSetup.init(context.getModBusGroup());
        }
    }

    /**
     * Forwards Forge's dispatcher and build context to the shared command registration.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        IllegalPlacement.registerCommands(event.getDispatcher(), event.getBuildContext());
    }
}
