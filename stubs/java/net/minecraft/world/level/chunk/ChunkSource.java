/* Stand-in for Minecraft's ChunkSource (1.21.11); not the game's code. */
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public record ChunkSource(Level level) {
    public LevelChunk getChunk(int x, int z, boolean load) { return level.getChunk(x, z); }
}
