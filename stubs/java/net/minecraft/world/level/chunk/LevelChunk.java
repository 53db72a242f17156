/* Stand-in for Minecraft's LevelChunk (1.21.11); not the game's code. */
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final ChunkPos pos;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public LevelChunk(ChunkPos pos) { this.pos = pos; }
    public ChunkPos getPos() { return pos; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState()); }

    /**
     * Block entities are left in place here, unlike Minecraft's chunk, which removes the block
     * entity at the position when its block is replaced by a different block.
     */
    public BlockState setBlockState(BlockPos pos, BlockState s) {
        BlockState old = Objects.requireNonNullElse(s.isAir() ? blocks.remove(pos.asLong()) : blocks.put(pos.asLong(), s), Blocks.AIR.defaultBlockState());
        return old == s ? null : old;
    }

    public Map<Long, BlockState> getBlockStates() { return blocks; }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity be) { blockEntities.put(be.getBlockPos(), be); }
}
