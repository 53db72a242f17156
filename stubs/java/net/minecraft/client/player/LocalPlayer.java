/* Stand-in for Minecraft's LocalPlayer (1.21.11); not the game's code. */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.*;

/** Reads the integrated server's player: position, rotation, game mode, abilities and its very inventory. */
public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    private final ServerPlayer player;
    public LocalPlayer(ClientLevel level, ServerPlayer player, ClientPacketListener connection) { super(level); this.player = player; this.connection = connection; }
    public double getX() { return player.getX(); }
    public double getY() { return player.getY(); }
    public double getZ() { return player.getZ(); }
    public float getYRot() { return player.getYRot(); }
    public float getXRot() { return player.getXRot(); }
    public boolean isCreative() { return player.isCreative(); }
    public Abilities getAbilities() { return player.getAbilities(); }
    public Inventory getInventory() { return player.getInventory(); }
}
