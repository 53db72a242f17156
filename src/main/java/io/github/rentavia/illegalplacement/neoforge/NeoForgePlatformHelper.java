/*
 * Implements PlatformHelper for NeoForge: the config folder comes from FMLPaths.CONFIGDIR, client
 * sends and the server-presence check go to NeoForgeClientNetworking, and server-to-player sends
 * use NeoForge's static PacketDistributor.
 */
package io.github.rentavia.illegalplacement.neoforge;

import io.github.rentavia.illegalplacement.platform.PlatformHelper;

import java.nio.file.Path;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge's side of the loader helpers. */
final class NeoForgePlatformHelper implements PlatformHelper {

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        NeoForgeClientNetworking.send(payload);
    }

    @Override
    public boolean serverHasMod() {
        return NeoForgeClientNetworking.serverHasMod();
    }

    @Override
    public void sendToPlayer(ServerPlayer target, CustomPacketPayload payload) {
        // No channel object is passed here, because NeoForge routes a payload by its own
        // registered type.
        PacketDistributor.sendToPlayer(target, payload);
    }
}
