/* Stand-in for Minecraft's MinecraftServer (1.21.11); not the game's code. */
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.players.NameAndId;
import standin.*;

public class MinecraftServer {
    private final Path worldDir;
    private final boolean dedicated;
    private final ServerLevel overworld;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ServerPlayer player;
    /** The player's operator level (0 to 4); the owner of the integrated server has 4. */
    public int operatorLevel = 4;
    public MinecraftServer(Path worldDir, boolean dedicated) { this.worldDir = worldDir; this.dedicated = dedicated; overworld = new ServerLevel(this, worldDir.resolve("data")); }
    public Path getWorldPath() { return worldDir; }
    public ServerLevel overworld() { return overworld; }
    public ServerPlayer player() { return player; }
    public void setPlayer(ServerPlayer player) { this.player = player; }
    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() { return dispatcher; }
    public boolean isSingleplayerOwner(NameAndId profile) { return !dedicated && player != null && player.nameAndId().equals(profile); }
    /**
     * Ignores the profile in this stub, so every player gets operatorLevel; the game looks the
     * profile up in its operator list and gives the singleplayer owner the owner level.
     */
    public LevelBasedPermissionSet getProfilePermissions(NameAndId profile) { return LevelBasedPermissionSet.forLevel(net.minecraft.server.permissions.PermissionLevel.byId(operatorLevel)); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(overworld); }
    public void save() throws IOException { Server.save(this); }
    public void tick() { if (player != null) Network.runServerQueue(player); overworld.tick(() -> true); }

    public void runCommand(String line) {
        CommandSourceStack source = player == null ? createCommandSourceStack() : player.createCommandSourceStack();
        try {
            if (!Server.run(this, source, line)) dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getRawMessage().getString() + (e.getContext() == null ? "" : "\n" + e.getContext())));
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command: " + e));
        }
    }
}
