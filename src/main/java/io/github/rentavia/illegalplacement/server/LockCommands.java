/*
 * Registers two permission-gated commands that each take two corner positions and share one
 * worker. Locking writes LOCK_STATE, plus FREEZE_TIME when freeze is given, for each block in the
 * box that is neither air nor inert. Unlocking removes each entry whose flags are nonzero for the
 * block now there. Both reject oversized boxes with the paste commands' TOO_BIG error, count the
 * positions they change, log, and report a translated message whose count is also the command
 * result.
 */
package io.github.rentavia.illegalplacement.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.config.ServerConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.lock.Locks;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * {@code /iplock} and {@code /ipunlock}.
 *
 * Add a lock to every non-inert block in a region, or remove locks from one. The optional
 * {@code freeze} argument also marks the locked blocks stationary.
 */
public final class LockCommands {
    private LockCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // "from to" locks state only; adding the freeze literal also sets FREEZE_TIME.
        dispatcher.register(Commands.literal("iplock")
                .requires(source -> Players.hasPermission(source, ServerConfig.requiredPermissionLevel))
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .executes(c -> apply(c, LockStore.LOCK_STATE))
                                .then(Commands.literal("freeze")
                                        .executes(c -> apply(c, LockStore.LOCK_STATE | LockStore.FREEZE_TIME))))));

        // Passes flags 0, which apply reads as unlock.
        dispatcher.register(Commands.literal("ipunlock")
                .requires(source -> Players.hasPermission(source, ServerConfig.requiredPermissionLevel))
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .executes(c -> apply(c, 0)))));
    }

    private static int apply(CommandContext<CommandSourceStack> context, int flags) throws CommandSyntaxException {
        // Fails the command with a syntax error if the position is not loaded.
        BlockPos from = BlockPosArgument.getLoadedBlockPos(context, "from");
        BlockPos to = BlockPosArgument.getLoadedBlockPos(context, "to");
        // Orders the corners, so either corner may be given first.
        BoundingBox box = BoundingBox.fromCorners(from, to);

        // The multiply is done in long so huge boxes cannot overflow int; spans are inclusive, so
        // corners (0,0,0) and (1,1,1) give 2*2*2 = 8.
        long volume = (long) box.getXSpan() * box.getYSpan() * box.getZSpan();
        // A volume exactly equal to the limit is still allowed.
        if (volume > ServerConfig.maxFillVolume) {
            throw PasteCommands.TOO_BIG.create();
        }

        ServerLevel level = context.getSource().getLevel();
        LockStore store = Locks.store(level);
        int count = 0;

        for (BlockPos pos : BlockPos.betweenClosed(box.minX(), box.minY(), box.minZ(),
                box.maxX(), box.maxY(), box.maxZ())) {
            BlockState state = level.getBlockState(pos);
            // Flags 0 means unlock.
            if (flags == 0) {
                // Only positions that had nonzero flags for their current block are removed and
                // counted.
                if (store.flagsFor(pos, state.getBlock()) != 0) {
                    store.remove(pos);
                    count++;
                }
                // Skips the lock branch below, so unlock also clears air and inert positions.
                continue;
            }
            // Air and inert blocks are never locked, because they stay put without help.
            if (state.isAir() || isInert(level, pos, state)) {
                continue;
            }
            store.set(pos, state.getBlock(), flags);
            count++;
        }

        IllegalPlacement.LOG.debug("{} {} -> {}: flags {} on {} blocks",
                context.getSource().getTextName(), from, to, flags, count);
        // An effectively final copy is needed for the message lambda.
        int total = count;
        // Flags 0 picks the unlock message; otherwise the FREEZE_TIME bit chooses between the
        // frozen and the plain lock message.
        String key = flags == 0 ? "illegalplacement.command.unlocked"
                : ((flags & LockStore.FREEZE_TIME) != 0 ? "illegalplacement.command.locked_frozen"
                : "illegalplacement.command.locked");
        // The true argument lets the feedback be broadcast to other operators as well.
        context.getSource().sendSuccess(() -> Component.translatable(key, total), true);
        return total;
    }

    /** True for a plain full cube with no properties that cannot fall or tick randomly. */
    private static boolean isInert(ServerLevel level, BlockPos pos, BlockState state) {
        // All four tests must pass, so any block with a property, such as a stair, counts as not
        // inert and is locked.
        return state.getProperties().isEmpty()
                && !(state.getBlock() instanceof Fallable)
                && !state.isRandomlyTicking()
                && state.isCollisionShapeFullBlock(level, pos);
    }
}
