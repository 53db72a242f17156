/*
 * Supplies the shared startup and command wiring that loader-specific code calls. init loads the
 * server config and bootstraps the network payloads, then logs. registerCommands adds the paste
 * and lock command trees to a given dispatcher.
 */
package io.github.rentavia.illegalplacement;

import com.mojang.brigadier.CommandDispatcher;

import io.github.rentavia.illegalplacement.config.ServerConfig;
import io.github.rentavia.illegalplacement.network.Payloads;
import io.github.rentavia.illegalplacement.server.LockCommands;
import io.github.rentavia.illegalplacement.server.PasteCommands;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loader-agnostic identifiers and shared wiring.
 */
public final class IllegalPlacement {
    public static final String MOD_ID = "illegalplacement";
    public static final String MOD_NAME = "Illegal Placement";
    /**
     * The logger is named by the display name, not by MOD_ID.
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    private IllegalPlacement() {
    }

    /** Common initialization: loads the server config and bootstraps the payloads. */
    public static void init() {
        ServerConfig.load();
        Payloads.bootstrap();
        LOG.info("{} initialized", MOD_NAME);
    }

    /** Registers this mod's commands into the given dispatcher. */
    public static void registerCommands(
        CommandDispatcher<CommandSourceStack> dispatcher,
        CommandBuildContext buildContext
    ) {
        // Only the paste commands receive the build context, which Minecraft uses to resolve
        // registry-backed arguments; the lock commands register without it.
        PasteCommands.register(dispatcher, buildContext);
        LockCommands.register(dispatcher);
    }
}
