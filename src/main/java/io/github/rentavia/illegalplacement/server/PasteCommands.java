package io.github.rentavia.illegalplacement.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import io.github.rentavia.illegalplacement.config.ServerConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.lock.Locks;
import io.github.rentavia.illegalplacement.mixin.BlockInputAccessor;

import java.util.function.Predicate;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockPredicateArgument;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * {@code /ipsetblock} and {@code /ipfill}.
 *
 * These place blocks without neighbour shape updates and, when configured, auto-lock the
 * pasted blocks that would not stay put on their own.
 */
public final class PasteCommands {
    /**
     * Also thrown by LockCommands for the same size limit.
     */
    static final SimpleCommandExceptionType TOO_BIG = new SimpleCommandExceptionType(
            Component.translatable("illegalplacement.command.too_big"));

    private PasteCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher,
                                CommandBuildContext buildContext) {
        // Read only at registration, so changing this setting later neither adds nor removes the
        // commands.
        if (!ServerConfig.registerPasteCommands) {
            return;
        }

        // "replace" and "destroy" run the same path as giving no mode. Only "keep" behaves
        // differently.
        dispatcher.register(Commands.literal("ipsetblock")
                .requires(source -> Players.hasPermission(source, ServerConfig.requiredPermissionLevel))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", BlockStateArgument.block(buildContext))
                                .executes(PasteCommands::setBlock)
                                .then(Commands.literal("replace").executes(PasteCommands::setBlock))
                                .then(Commands.literal("destroy").executes(PasteCommands::setBlock))
                                .then(Commands.literal("keep").executes(PasteCommands::setBlockKeep)))));

        dispatcher.register(Commands.literal("ipfill")
                .requires(source -> Players.hasPermission(source, ServerConfig.requiredPermissionLevel))
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .then(Commands.argument("block", BlockStateArgument.block(buildContext))
                                        .executes(c -> fill(c, null))
                                        .then(Commands.literal("replace")
                                                .executes(c -> fill(c, null))
                                                .then(Commands.argument("filter", BlockPredicateArgument.blockPredicate(buildContext))
                                                        .executes(c -> fill(c, BlockPredicateArgument.getBlockPredicate(c, "filter")))))))));
    }

    private static int setBlock(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        BlockPos pos = BlockPosArgument.getLoadedBlockPos(context, "pos");
        ServerLevel level = context.getSource().getLevel();
        BlockInput input = BlockStateArgument.getBlock(context, "block");
        return place(level, pos, input) ? 1 : 0;
    }

    private static int setBlockKeep(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        BlockPos pos = BlockPosArgument.getLoadedBlockPos(context, "pos");
        ServerLevel level = context.getSource().getLevel();
        // Keep mode places only into an empty position and returns 0 otherwise.
        if (!level.isEmptyBlock(pos)) {
            return 0;
        }
        BlockInput input = BlockStateArgument.getBlock(context, "block");
        return place(level, pos, input) ? 1 : 0;
    }

    private static int fill(CommandContext<CommandSourceStack> context,
                            @Nullable Predicate<BlockInWorld> filter) throws CommandSyntaxException {
        BlockPos from = BlockPosArgument.getLoadedBlockPos(context, "from");
        BlockPos to = BlockPosArgument.getLoadedBlockPos(context, "to");
        BoundingBox box = BoundingBox.fromCorners(from, to);

        // The long product avoids int overflow on huge boxes before the comparison.
        long volume = (long) box.getXSpan() * box.getYSpan() * box.getZSpan();
        if (volume > ServerConfig.maxFillVolume) {
            throw TOO_BIG.create();
        }

        ServerLevel level = context.getSource().getLevel();
        BlockInput input = BlockStateArgument.getBlock(context, "block");

        int count = 0;
        for (BlockPos pos : BlockPos.betweenClosed(box.minX(), box.minY(), box.minZ(),
                box.maxX(), box.maxY(), box.maxZ())) {
            // The filter is null in the forms without one. The true argument lets the predicate
            // load chunks.
            if (filter != null && !filter.test(new BlockInWorld(level, pos, true))) {
                continue;
            }
            // betweenClosed reuses one mutable position, so place() gets an immutable copy it may
            // keep.
            if (place(level, pos.immutable(), input)) {
                count++;
            }
        }
        // Effectively final copy for the lambda.
        int total = count;
        context.getSource().sendSuccess(() -> Component.translatable("illegalplacement.command.filled", total), true);
        return count;
    }

    /** Place one block, returning true if the level accepted it. */
    private static boolean place(ServerLevel level, BlockPos pos, BlockInput input) {
        BlockState state = input.getState();
        LockStore store = Locks.store(level);

        // Replacing a block clears its old lock; the new block's flags are decided before it
        // exists, so they are written in one shot.
        store.remove(pos);
        // These flags are computed while the old block still stands, so pasteFlags reads the real
        // block below, not the new one.
        if (ServerConfig.autoLockIllegalOnCommandPaste) {
            store.set(pos, state.getBlock(), pasteFlags(level, pos, state));
        }

        // Empty the old container first, so overwriting it spills no items.
        if (level.getBlockEntity(pos) instanceof Clearable clearable) {
            clearable.clearContent();
        }

        // 2 = send to clients, 16 = skip neighbour shape updates.
        if (!level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE)
                && level.getBlockState(pos) != state) {
            // A cancelled place never happened, so it must not leave a lock standing on a block
            // that is not actually there.
            store.remove(pos);
            // setBlock also returns false when this exact state is already present. The check
            // above counts that as success, so only a real refusal reaches here.
            return false;
        }

        // Null when the block argument carried no data tag.
        CompoundTag tag = ((BlockInputAccessor) input).illegalplacement$getTag();
        if (tag != null) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            // A tag given for a block that has no block entity is ignored.
            if (blockEntity != null) {
                NbtAccess.load(blockEntity, tag, level);
                blockEntity.setChanged();
                // Sent again because the client update from setBlock went out before this data was
                // loaded.
                level.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
            }
        }

        if (ServerConfig.autoLockIllegalOnCommandPaste) {
            // Placing this block may change whether its six neighbours stand legally.
            recheckNeighbors(level, pos, store);
        }

        PasteTicks.pasted(level, pos, state);
        return true;
    }

    /**
     * The flags a pasted block should carry from the moment it exists: auto-lock flags get the
     * auto bit, and a falling block with nothing beneath it is also marked stationary.
     */
    private static int pasteFlags(ServerLevel level, BlockPos pos, BlockState state) {
        // Any nonzero auto result gets bit 4, which marks the lock as automatic so
        // recheckNeighbors may realign it later.
        int flags = Locks.autoFlags(level, pos, state, true, false, false);
        if (flags != 0) {
            flags |= LockStore.AUTO;
        }
        // Example: sand pasted over air gets bit 2, while sand pasted over stone does not.
        if (state.getBlock() instanceof Fallable
                && FallingBlock.isFree(level.getBlockState(pos.below()))) {
            flags |= LockStore.FREEZE_TIME;
        }
        return flags;
    }

    /**
     * Re-evaluate the six neighbours of a block that just changed state, and align each one
     * that is not manually locked with whether it is now illegal there.
     */
    private static void recheckNeighbors(ServerLevel level, BlockPos pos, LockStore store) {
        BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();
        for (Direction direction : Direction.values()) {
            neighbor.setWithOffset(pos, direction);
            BlockState neighborState = level.getBlockState(neighbor);
            // Air neighbours are never locked here.
            if (neighborState.isAir()) {
                continue;
            }
            // Bits as used here: 1 is locked, 2 is frozen, 4 is auto.
            int flags = store.flagsFor(neighbor, neighborState.getBlock());
            boolean locked = (flags & LockStore.LOCK_STATE) != 0;
            boolean auto = (flags & LockStore.AUTO) != 0;

            // A manual lock is left untouched; an auto lock is realigned with the block's
            // current state.
            if (locked && !auto) {
                continue;
            }

            BlockPos at = neighbor.immutable();
            // The lock and auto bits (mask 5) are dropped before the check and written back only
            // if the block is still illegal. Bit 2 survives both writes.
            store.set(at, neighborState.getBlock(), flags & ~(LockStore.LOCK_STATE | LockStore.AUTO));
            boolean illegal = Locks.isIllegalHere(level, at, neighborState);
            int rest = flags & ~(LockStore.LOCK_STATE | LockStore.AUTO);
            // Example: flags 7 on a block that is now legal becomes 2, and flags 0 on a block that
            // is now illegal becomes 5.
            store.set(at, neighborState.getBlock(), illegal
                    ? rest | LockStore.LOCK_STATE | LockStore.AUTO
                    : rest);
        }
    }
}
