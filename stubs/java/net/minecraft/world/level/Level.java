/* Stand-in for Minecraft's Level (1.21.11); not the game's code. */
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTicks;

/** The world: chunks, entities (players apart), scheduled ticks, border; a level made from another shares them all. */
public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));
    private final Map<Long, LevelChunk> chunks;
    private final Map<Integer, Entity> entities;
    private final WorldBorder border;
    private final LevelTicks<Block> blockTicks;
    private final LevelTicks<Fluid> fluidTicks;
    protected final RandomSource random = RandomSource.create();

    protected Level(Level w) {
        chunks = w == null ? new HashMap<>() : w.chunks;
        entities = w == null ? new LinkedHashMap<>() : w.entities;
        border = w == null ? new WorldBorder() : w.border;
        blockTicks = w == null ? new LevelTicks<>(this::getGameTime) : w.blockTicks;
        fluidTicks = w == null ? new LevelTicks<>(this::getGameTime) : w.fluidTicks;
    }

    public abstract long getGameTime();
    public abstract ChunkSource getChunkSource();
    /**
     * Always the overworld key in this stub, whatever level it is.
     */
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public RandomSource getRandom() { return random; }
    public WorldBorder getWorldBorder() { return border; }
    public LevelTicks<Block> getBlockTicks() { return blockTicks; }
    public LevelTicks<Fluid> getFluidTicks() { return fluidTicks; }
    /**
     * Fixed at -64 here, unlike Minecraft, which takes the bottom from the dimension type;
     * isOutsideBuildHeight below likewise fixes the range at -64 to 319.
     */
    public int getMinY() { return -64; }
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < -64 || pos.getY() > 319; }
    public void loadChunk(int x, int z) { chunks.put(ChunkPos.asLong(x, z), new LevelChunk(new ChunkPos(x, z))); }
    public Collection<LevelChunk> getLoadedChunks() { return chunks.values(); }
    public LevelChunk getChunk(int x, int z) { return chunks.get(ChunkPos.asLong(x, z)); }
    public LevelChunk getChunkAt(BlockPos pos) { return isOutsideBuildHeight(pos) ? null : getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    public boolean hasChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4) != null; }
    public boolean isLoaded(BlockPos pos) { return hasChunkAt(pos); }
    /**
     * Gives plain air outside build height and for chunks not in the map; Minecraft gives void air
     * outside build height.
     */
    public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos) == null ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return getChunkAt(pos) == null ? null : getChunkAt(pos).getBlockEntity(pos); }
    public boolean setBlock(BlockPos pos, BlockState s, int flags) { return setBlock(pos, s, flags, 512); }

    public boolean setBlock(BlockPos pos, BlockState s, int flags, int recursionLeft) {
        LevelChunk c = getChunkAt(pos);
        BlockState old = c == null ? null : c.setBlockState(pos = pos.immutable(), s);
        if (old == null) return false;
        if (!old.is(s.getBlock())) c.getBlockEntities().remove(pos);
        if (s.getBlock() instanceof EntityBlock b && c.getBlockEntity(pos) == null) c.setBlockEntity(b.newBlockEntity(pos, s));
        s.onPlace(this, pos, old, false);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, s.getBlock());
        for (Direction d : (flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0 ? Direction.values() : new Direction[0]) {
            BlockState n = getBlockState(pos.relative(d)), u = n.updateShape(this, this, pos.relative(d), d.getOpposite(), pos, s, random);
            if (u != n) setBlock(pos.relative(d), u, u.isAir() ? Block.UPDATE_ALL : flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        }
        return true;
    }

    public void updateNeighborsAt(BlockPos pos, Block b) { for (Direction d : Direction.values()) getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), b, null, false); }
    /** The client reads this same storage, and the stand-in has no sound or particles: nothing to do. */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
    /**
     * Sounds and level events do nothing here, unlike Minecraft, which sends them to nearby
     * clients.
     */
    public void playSound(Player p, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void levelEvent(int type, BlockPos pos, int data) {}
    public Entity getEntity(int id) { return entities.get(id); }
    public Collection<Entity> getAllEntities() { return entities.values(); }
    public boolean addFreshEntity(Entity e) { return !e.isRemoved() && entities.putIfAbsent(e.getId(), e) == null; }
    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) { return entities.values().stream().filter(e -> e != except && e.getBoundingBox().intersects(area) && filter.test(e)).toList(); }
}
