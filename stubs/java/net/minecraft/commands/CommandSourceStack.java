/* Stand-in for Minecraft's CommandSourceStack (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.phys.Vec3;

/** Who runs a command, where, with what permissions; answers print to stdout, translated. */
public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final PermissionSet permissions;
    private final String textName;
    private final ServerPlayer player;

    /** The host's sources: a player's, or the console's (at the origin, every permission). */
    public CommandSourceStack(ServerPlayer player) { this(player.level(), player.position(), player.permissions(), player.getName().getString(), player); }

    public CommandSourceStack(ServerLevel level) { this(level, Vec3.ZERO, LevelBasedPermissionSet.OWNER, "Server", null); }

    private CommandSourceStack(ServerLevel level, Vec3 position, PermissionSet permissions, String textName, ServerPlayer player) {
        this.level = level;
        this.position = position;
        this.permissions = permissions;
        this.textName = textName;
        this.player = player;
    }

    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public PermissionSet permissions() { return permissions; }
    public String getTextName() { return textName; }
    public ServerPlayer getPlayer() { return player; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { System.out.println(message.get().getString()); }
    public void sendFailure(Component message) { System.out.println(message.getString()); }
}
