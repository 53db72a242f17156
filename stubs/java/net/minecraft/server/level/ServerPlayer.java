/* Stand-in for Minecraft's ServerPlayer (1.21.11); not the game's code. */
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final NameAndId nameAndId;
    private GameType gameMode = GameType.SURVIVAL;
    public ServerPlayer(MinecraftServer server, ServerLevel level, NameAndId nameAndId) { super(level); this.server = server; this.nameAndId = nameAndId; }
    public ServerLevel level() { return (ServerLevel) super.level(); }
    public NameAndId nameAndId() { return nameAndId; }
    public Component getName() { return Component.literal(nameAndId.name()); }
    public PermissionSet permissions() { return server.getProfilePermissions(nameAndId); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    /**
     * Only instabuild follows the mode in this stub; the game also updates flying, invulnerability
     * and build rights and sends the change to the client.
     */
    public void setGameMode(GameType mode) { gameMode = mode; getAbilities().instabuild = mode == GameType.CREATIVE; }
}
