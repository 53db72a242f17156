package io.github.rentavia.illegalplacement.server;

import io.github.rentavia.illegalplacement.config.ServerConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.lock.Locks;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.PistonType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Authoritative server-side execution of the illegal place/break/property actions.
 */
public final class ServerActions {
  /** Update flags used for the quiet block writes. */
  public static final int NO_UPDATES = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

  private ServerActions() {
  }

  /**
   * @param tell whether to send the denial notice; suppressed for hover queries so a player looking at a block does
   *             not get spammed.
   */
  private static boolean mayUse(ServerPlayer player, boolean tell) {
    // Creative is checked first, so the owner bypass below does not lift the creative requirement.
    if (ServerConfig.requireCreative && !player.isCreative()) {
      if (tell) {
        notice(player, "illegalplacement.notice.creative_only");
      }
      return false;
    }
    // The owner bypass skips only the permission-level check.
    if (ServerConfig.allowSingleplayerOwner && Players.isOwner(player)) {
      return true;
    }
    if (!Players.hasPermission(player, ServerConfig.requiredPermissionLevel)) {
      if (tell) {
        notice(player, "illegalplacement.notice.no_permission");
      }
      return false;
    }
    return true;
  }

  /** Whether the player may use the actions at all, telling them why not. */
  static boolean mayUse(ServerPlayer player) {
    return mayUse(player, true);
  }

  /** Whether the block centre is within the configured reach (plus two blocks of slack) of the player's eyes. */
  static boolean inReach(ServerPlayer player, BlockPos pos) {
    // With maxReach 5, the limit is 7 blocks. Squared distances are compared (49) to avoid a
    // square root.
    double max = ServerConfig.maxReach + 2.0;
    return player.getEyePosition().distanceToSqr(Vec3.atCenterOf(pos)) <= max * max;
  }

  /** The full gate for an editing action: permission, reach and world bounds. */
  private static boolean canEdit(ServerPlayer player, BlockPos pos) {
    // Permission is checked first so its denial notice is sent. Reach and bounds failures are
    // silent.
    return mayUse(player) && inReach(player, pos) && isEditable(Players.level(player), pos);
  }

  /** Loaded, inside the build height and inside the world border. */
  private static boolean isEditable(ServerLevel level, BlockPos pos) {
    return level.isLoaded(pos) && !level.isOutsideBuildHeight(pos) && level.getWorldBorder().isWithinBounds(pos);
  }

  /** Sends a short translated notice to the player. */
  static void notice(ServerPlayer player, String key) {
    Services.PLATFORM.sendToPlayer(player, new Packets.Notice(key));
  }

  /** Reads a position and sends its flags and fragility back as a {@link Packets.BlockInfo}. */
  private static void sendBlockInfo(ServerPlayer player, BlockPos pos) {
    var level = Players.level(player);
    var state = level.getBlockState(pos);
    var flags = Locks.store(level).flagsFor(pos, state.getBlock());
    // Air carries no fragility reading.
    var fragility = state.isAir() ? 0 : Locks.fragility(level, pos, state);
    Services.PLATFORM.sendToPlayer(player, new Packets.BlockInfo(pos, flags, fragility));
  }

  public static void place(Packets.PlaceBlock packet, ServerPlayer player) {
    var hand = packet.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    var stack = player.getItemInHand(hand);
    if (!(stack.getItem() instanceof BlockItem blockItem)) {
      // Not holding a block: ignore.
      return;
    }
    var level = Players.level(player);
    // Ignore clicks into unloaded chunks.
    if (!level.isLoaded(packet.clickedPos())) {
      return;
    }
    var hit = new BlockHitResult(packet.hit(), packet.face(), packet.clickedPos(), false);
    var context = new BlockPlaceContext(player, hand, stack, hit);
    // This can be the neighbour of the clicked cell when the clicked block is not replaceable. It
    // is the cell that is validated and written.
    var pos = context.getClickedPos();
    if (!canEdit(player, pos)) {
      return;
    }
    // Refuse when the target cannot be replaced.
    if (!context.canPlace()) {
      notice(player, "illegalplacement.notice.occupied");
      return;
    }

    var block = Placement.blockFor(blockItem, packet.face());
    var state = Placement.stateFor(block, context, stack);
    // Free the old piston head and grow a new one to match the new state before that state is written.
    syncPistonHead(level, pos, level.getBlockState(pos), state);
    var store = Locks.store(level);
    // Flags left from the previous block are dropped, so the new block starts from autoFlags
    // alone.
    store.remove(pos);
    var flags = Locks.autoFlags(level, pos, state, packet.autoLock(), packet.autoFreeze(), true);
    // Store the flags before the block is written.
    store.set(pos, state.getBlock(), flags);

    // Roll the flags back if the block could not be written.
    if (!setQuietly(level, pos, state)) {
      store.remove(pos);
      return;
    }
    // Item block-entity data is applied after the write, because the block entity only exists once
    // the block does.
    BlockItem.updateCustomBlockEntityTag(level, player, pos, stack);
    var entity = level.getBlockEntity(pos);
    if (entity != null) {
      entity.applyComponentsFromItemStack(stack);
      entity.setChanged();
    }

    var sound = state.getSoundType();
    // Volume and pitch are derived from the sound type. Volume 1.0 stays 1.0, and pitch 1.0
    // becomes 0.8.
    level.playSound(null, pos, sound.getPlaceSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8f);
    // With instabuild the stack is left as it is.
    if (!player.getAbilities().instabuild) {
      stack.shrink(1);
    }
  }

  public static void breakBlock(Packets.BreakBlock packet, ServerPlayer player) {
    var pos = packet.pos();
    if (!canEdit(player, pos)) {
      return;
    }
    var level = Players.level(player);
    var old = level.getBlockState(pos);
    // Breaking air does nothing and leaves any stored flags alone.
    if (old.isAir()) {
      return;
    }
    Locks.store(level).remove(pos);
    // Empty containers so their contents never spill into the world.
    if (level.getBlockEntity(pos) instanceof Clearable clearable) {
      clearable.clearContent();
    }
    // A waterlogged block clears to air, dropping its water. Any other block leaves its own
    // fluid's block, which is air when it holds no fluid.
    var rest = old.hasProperty(BlockStateProperties.WATERLOGGED) ? Blocks.AIR.defaultBlockState() : old.getFluidState().createLegacyBlock();
    setQuietly(level, pos, rest);
    // Play the break particles and sound.
    level.levelEvent(2001, pos, Block.getId(old));
  }

  public static void queryBlock(Packets.QueryBlock packet, ServerPlayer player) {
    var pos = packet.pos();
    // Hover queries use the silent check. Explicit queries go through canEdit and may send a
    // denial notice.
    boolean ok = packet.hover()
        ? mayUse(player, false) && inReach(player, pos) && isEditable(Players.level(player), pos)
        : canEdit(player, pos);
    if (ok) {
      sendBlockInfo(player, pos);
    }
  }

  public static void setProperty(Packets.SetBlockProperty packet, ServerPlayer player) {
    var pos = packet.pos();
    if (!canEdit(player, pos)) {
      return;
    }
    var level = Players.level(player);
    var current = level.getBlockState(pos);
    var updated = Placement.withValue(current, packet.property(), packet.value());
    // Identity comparison works because withValue returns the same instance when nothing changes.
    if (updated != current) {
      syncPistonHead(level, pos, current, updated);
      var store = Locks.store(level);
      // Flags are read under the block that is there now, before the new state is written.
      var flags = store.flagsFor(pos, current.getBlock());
      // With auto-lock on, an illegal state or an unpowered extended piston gets flag bit 1.
      if (packet.autoLock() && (flags & LockStore.LOCK_STATE) == 0
          && (Locks.isIllegalHere(level, pos, updated) || Locks.isUnpoweredExtendedPiston(level, pos, updated))) {
        flags |= LockStore.LOCK_STATE;
        // The store is written only when the flag actually changes.
        store.set(pos, updated.getBlock(), flags);
      }
      setQuietly(level, pos, updated);
    }
    // The info is sent even after a no-op, so the client's view is refreshed.
    sendBlockInfo(player, pos);
  }

  public static void setFlags(Packets.SetBlockFlags packet, ServerPlayer player) {
    var pos = packet.pos();
    if (!canEdit(player, pos)) {
      return;
    }
    var level = Players.level(player);
    var state = level.getBlockState(pos);
    // Only the two lowest flag bits can be set from the client.
    if (!state.isAir()) {
      // Air never gets flags, but the info is still sent back.
      Locks.store(level).set(pos, state.getBlock(), packet.flags() & (LockStore.LOCK_STATE | LockStore.FREEZE_TIME));
    }
    sendBlockInfo(player, pos);
  }

  /**
   * Writes a block state with {@link #NO_UPDATES} and schedules fluid ticks at the position and its six neighbours, so
   * fluids react to the change.
   */
  private static boolean setQuietly(ServerLevel level, BlockPos pos, BlockState state) {
    // A failed write wakes no fluids and reports false, so the caller can roll back.
    if (!level.setBlock(pos, state, NO_UPDATES)) {
      return false;
    }
    wakeFluid(level, pos);
    for (var side : Direction.values()) {
      wakeFluid(level, pos.relative(side));
    }
    return true;
  }

  /** Schedules the fluid at a position to re-evaluate, using the fluid type's own delay. */
  private static void wakeFluid(ServerLevel level, BlockPos pos) {
    var fluid = level.getFluidState(pos);
    if (!fluid.isEmpty()) {
      level.scheduleTick(pos, fluid.getType(), fluid.getType().getTickDelay(level));
    }
  }

  /**
   * Keeps the piston head in step with a piston state change, silently: removes the head of the old extended state
   * and places one for the new extended state where its cell can be replaced.
   */
  private static void syncPistonHead(ServerLevel level, BlockPos pos, BlockState oldState, BlockState newState) {
    var oldFront = headPos(pos, oldState);
    var newFront = headPos(pos, newState);
    // Only a piston head facing the same way as the old piston is removed.
    if (oldFront != null && !oldFront.equals(newFront)) {
      var head = level.getBlockState(oldFront);
      if (head.is(Blocks.PISTON_HEAD) && head.getValue(PistonHeadBlock.FACING) == oldState.getValue(PistonBaseBlock.FACING)) {
        setQuietly(level, oldFront, Blocks.AIR.defaultBlockState());
      }
    }
    // (Re)grow the head when the new state is an extended piston, if its cell is open to take it.
    if (newFront != null && isEditable(level, newFront) && level.getBlockState(newFront).canBeReplaced()) {
      // The head copies the piston's facing and is sticky only for a sticky piston.
      BlockState head = Blocks.PISTON_HEAD.defaultBlockState()
          .setValue(PistonHeadBlock.FACING, newState.getValue(PistonBaseBlock.FACING))
          .setValue(PistonHeadBlock.TYPE, newState.is(Blocks.STICKY_PISTON) ? PistonType.STICKY : PistonType.DEFAULT);
      setQuietly(level, newFront, head);
    }
  }

  /** The piston head position a block implies, or {@code null} if it is not an extended piston. */
  @Nullable
  private static BlockPos headPos(BlockPos pos, BlockState state) {
    // This also matches sticky pistons, which are PistonBaseBlock too.
    if (state.getBlock() instanceof PistonBaseBlock && state.getValue(PistonBaseBlock.EXTENDED)) {
      return pos.relative(state.getValue(PistonBaseBlock.FACING));
    }
    return null;
  }

  public static void queryEntity(Packets.QueryEntity packet, ServerPlayer player) {
    EntityEditing.query(packet.entityId(), player);
  }

  public static void setEntityValue(Packets.SetEntityValue packet, ServerPlayer player) {
    EntityEditing.set(packet.entityId(), packet.key(), packet.value(), player);
  }

}
