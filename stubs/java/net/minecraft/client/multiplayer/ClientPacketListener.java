/* Stand-in for Minecraft's ClientPacketListener (1.21.11); not the game's code. */
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import standin.Network;

public class ClientPacketListener {
    private final net.minecraft.network.Connection connection = new net.minecraft.network.Connection();
    public net.minecraft.network.Connection getConnection() { return connection; }
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return Network.serverHas(type); }
}
