/*
 * Implements the loader-neutral PlatformHelper for Fabric, which common code reaches through
 * Services.PLATFORM. The config folder comes from FabricLoader. Client-to-server sends and the
 * server-presence check are handed to FabricClientNetworking, while server-to-player sends go
 * straight through Fabric's ServerPlayNetworking. The class holds no state, so every call simply
 * forwards to the loader.
 */
package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.platform.PlatformHelper;

import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Fabric's side of the loader helpers. */
final class FabricPlatformHelper implements PlatformHelper {

    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        FabricClientNetworking.send(payload);
    }

    @Override
    public boolean serverHasMod() {
        return FabricClientNetworking.serverHasMod();
    }

    @Override
    public void sendToPlayer(ServerPlayer target, CustomPacketPayload payload) {
        // Sends to one player from the server side; unlike the client send, no presence check
        // happens in this class.
        ServerPlayNetworking.send(target, payload);
    }
}
