/* Stand-in for Minecraft's ServerLevel (1.21.11); not the game's code. */
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The overworld: chunks -4 to 3 (x and z) are loaded. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final ChunkSource chunkSource = new ChunkSource(this);
    private long gameTime;

    public ServerLevel(MinecraftServer server, Path dataFolder) {
        super(null);
        this.server = server;
        dataStorage = new DimensionDataStorage(dataFolder);
        for (int i = 0; i < 64; i++) loadChunk(i % 8 - 4, i / 8 - 4);
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public ChunkSource getChunkSource() { return chunkSource; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        getBlockTicks().tick((pos, block) -> { if (getBlockState(pos).is(block)) getBlockState(pos).tick(this, pos, random); });
        for (LevelChunk c : List.copyOf(getLoadedChunks())) {
            // Uses a fixed three random ticks for each of 24 sixteen-block sections, which is the
            // game's default rate; this stub never reads the random tick speed game rule.
            for (int i = 0; i < 72; i++) {
                BlockPos pos = new BlockPos(c.getPos().getMinBlockX() + random.nextInt(16), getMinY() + i / 3 * 16 + random.nextInt(16), c.getPos().getMinBlockZ() + random.nextInt(16));
                BlockState s = getBlockState(pos);
                if (s.isRandomlyTicking()) s.randomTick(this, pos, random);
            }
        }
        // Checks every hanging entity on each tick and discards it without dropping an item; in
        // the game, each hanging entity checks itself every 100 ticks and drops as an item when it
        // fails.
        for (Entity e : List.copyOf(getAllEntities())) if (e instanceof HangingEntity h && !h.survives()) h.discard();
    }
}
