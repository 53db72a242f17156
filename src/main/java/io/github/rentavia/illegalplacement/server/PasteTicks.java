package io.github.rentavia.illegalplacement.server;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.lock.Locks;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DetectorRailBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.TargetBlock;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.TripWireHookBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;

/**
 * Remembers pasted momentary blocks (buttons, plates, tripwires, detector rails, observers, targets, lightning rods
 * and active sculk sensors) that are held "on", and once no paste has happened in a level for {@link #QUIET_TICKS},
 * schedules a tick for each of them so they can reset. Other blocks keep their pasted state. Frozen blocks are never
 * ticked.
 */
public final class PasteTicks {
  /** Ticks of quiet (no pastes) before the settle pass runs. */
  private static final int QUIET_TICKS = 20;
  /** Delay of the scheduled tick for each momentary block. */
  private static final int DELAY = 2;

  /**
   * Positions are kept packed with BlockPos.asLong in a set, so a cell pasted twice is stored
   * once; lastPaste is the level's game time of the latest paste.
   */
  private static final class Pending {
    final LongOpenHashSet positions = new LongOpenHashSet();
    long lastPaste;
  }

  /** Per level, weakly keyed so unloaded dimensions do not leak. */
  private static final Map<ServerLevel, Pending> PENDING = new WeakHashMap<>();

  private PasteTicks() {
  }

  /** Records a block the paste placed. */
  static void pasted(ServerLevel level, BlockPos pos, BlockState state) {
    // Only a momentary block creates the entry. Other blocks merely refresh the time of an
    // existing entry, so they delay a pending settle but never start one.
    var pending = PENDING.get(level);
    if (pending == null && isMomentary(state)) {
      pending = new Pending();
      PENDING.put(level, pending);
    }
    if (pending != null) {
      // Every paste pushes the settle back. With the last paste at tick 1000, the pass runs on the
      // first tick at or after 1020.
      pending.lastPaste = level.getGameTime();
      if (isMomentary(state)) {
        pending.positions.add(pos.asLong());
      }
    }
  }

  /** Ticks the pending momentary blocks of the level once its pastes have gone quiet. */
  public static void tick(ServerLevel level) {
    // Cheap exit on the usual path where no level has anything pending.
    if (PENDING.isEmpty()) {
      return;
    }
    var pending = PENDING.get(level);
    // The game-time difference must reach QUIET_TICKS. At 1019 − 1000 = 19 it waits; at 20 it
    // runs.
    if (pending == null || level.getGameTime() - pending.lastPaste < QUIET_TICKS) {
      return;
    }
    // The entry is removed before the loop, so each batch is handled once and a later paste starts
    // a fresh entry.
    PENDING.remove(level);
    IllegalPlacement.LOG.debug("Paste in {} settled, {} momentary blocks to tick", level.dimension(), pending.positions.size());

    var scratch = new BlockPos.MutableBlockPos();
    var iterator = pending.positions.iterator();
    while (iterator.hasNext()) {
      scratch.set(iterator.nextLong());
      var state = level.getBlockState(scratch);
      var block = state.getBlock();
      // The state is read again because the cell may have changed or lost power since the paste;
      // such cells are skipped.
      if (!isMomentary(state) || Locks.isFrozen(level, scratch, state)) {
        continue;
      }
      // No second tick is stacked on one that is already queued.
      if (level.getBlockTicks().hasScheduledTick(scratch, block)) {
        continue;
      }
      // scratch is reused for every position, so the scheduled tick gets its own immutable copy.
      level.scheduleTick(scratch.immutable(), block, DELAY);
    }
  }

  /**
   * Blocks that are held "on" by transient state and reset by themselves. Steady-state blocks (redstone wire, lamps,
   * torches) are not listed, so they keep their values.
   */
  static boolean isMomentary(BlockState state) {
    var block = state.getBlock();
    if (block instanceof SculkSensorBlock) {
      // A sculk sensor counts in any phase but INACTIVE, whatever its power.
      return state.getValue(SculkSensorBlock.PHASE) != SculkSensorPhase.INACTIVE;
    }
    boolean resets = block instanceof ButtonBlock
        || block instanceof BasePressurePlateBlock
        || block instanceof TripWireBlock
        || block instanceof TripWireHookBlock
        || block instanceof DetectorRailBlock
        || block instanceof ObserverBlock
        || block instanceof TargetBlock
        || block instanceof LightningRodBlock;
    if (!resets) {
      return false;
    }
    // It's momentary, so only worth a tick when it is currently powered.
    if (state.hasProperty(BlockStateProperties.POWERED)) {
      return state.getValue(BlockStateProperties.POWERED);
    }
    return state.hasProperty(BlockStateProperties.POWER) && state.getValue(BlockStateProperties.POWER) > 0;
  }
}
