/*
 * Implements PlatformHelper for Forge by routing every payload through the single
 * ForgeNetwork.CHANNEL and choosing the direction with a PacketDistributor target: SERVER for
 * client sends and PLAYER for one server player. The config folder comes from FML's CONFIGDIR
 * path. The presence check asks the channel whether the far end of the current connection
 * registered it too.
 */
package io.github.rentavia.illegalplacement.forge;

import io.github.rentavia.illegalplacement.platform.PlatformHelper;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

/** Forge's side of the loader helpers; every payload goes over {@link ForgeNetwork#CHANNEL}. */
final class ForgePlatformHelper implements PlatformHelper {

    @Override
    public String getPlatformName() {
        return "Forge";
    }

    @Override
    public Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        ForgeNetwork.CHANNEL.send(payload, PacketDistributor.SERVER.noArg());
    }

    @Override
    public boolean serverHasMod() {
        // Null while not connected to a server.
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // Short-circuits to false when there is no connection, so callers may ask before joining a
        // world without checking for null themselves.
        return connection != null && ForgeNetwork.CHANNEL.isRemotePresent(connection.getConnection());
    }

    @Override
    public void sendToPlayer(ServerPlayer target, CustomPacketPayload payload) {
        ForgeNetwork.CHANNEL.send(payload, PacketDistributor.PLAYER.with(target));
    }
}
