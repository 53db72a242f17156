package io.github.rentavia.illegalplacement.platform;

import java.nio.file.Path;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Loader-specific helpers.
 */
public interface PlatformHelper {
    /**
     * Name of the loader this implementation serves.
     */
    String getPlatformName();

    /**
     * Config directory as resolved by the loader.
     */
    Path getConfigDir();

    /** Sends a packet from the client to the server. */
    void sendToServer(CustomPacketPayload payload);

    /** Whether the connected server has this mod installed. */
    boolean serverHasMod();

    /** Sends a packet to exactly one client. */
    void sendToPlayer(ServerPlayer target, CustomPacketPayload payload);
}
