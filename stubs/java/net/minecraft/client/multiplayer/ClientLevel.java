/* Stand-in for Minecraft's ClientLevel (1.21.11); not the game's code. */
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;

/** The integrated server's level: the same storage. */
public class ClientLevel extends Level {
    private final ServerLevel server;
    private final ChunkSource chunkSource = new ChunkSource(this);
    public ClientLevel(ServerLevel server) { super(server); this.server = server; }
    public long getGameTime() { return server.getGameTime(); }
    public ChunkSource getChunkSource() { return chunkSource; }
}
