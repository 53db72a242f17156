/*
 * Answers two questions: which lock flags a position has, and whether a block could stay exactly
 * as it was placed. Flag lookups go through the level's LockStore, reached by casting the
 * ServerLevel to LockHolder. fragility checks in a fixed order and returns the first hit: stable
 * when locked, then dropping, then reshaping, then out of step with redstone. autoFlags uses
 * isIllegalHere together with the piston and gravity tests to choose flags for a newly placed
 * block. The shape test runs the game's own neighbour-shape update on the live level, then clears
 * any ticks that update newly scheduled at the position.
 */
package io.github.rentavia.illegalplacement.lock;

import io.github.rentavia.illegalplacement.mixin.DiodeBlockAccessor;
import io.github.rentavia.illegalplacement.mixin.PistonBaseBlockAccessor;
import io.github.rentavia.illegalplacement.mixin.RedstoneTorchBlockAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CopperBulbBlock;
import net.minecraft.world.level.block.CrafterBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.piston.PistonHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.Fluid;

/** Lock lookups and checks of whether a block could stay as placed. */
public final class Locks {

    /** Results of {@link #fragility}. */
    public static final int STABLE    = 0; /* nothing would change in place */
    public static final int DROPS     = 1; /* would fall or can't survive here */
    public static final int RESHAPES  = 2; /* would change state from its neighbours' shapes, or is a headless piston */
    public static final int REDSTONE  = 3; /* its powered state doesn't match the signal it gets */

    private Locks() {}

    public static LockStore store(ServerLevel level) {
        // The cast works only on levels that carry the LockHolder mixin; on any other level it
        // throws ClassCastException.
        return ((LockHolder) level).illegalplacement$getLocks();
    }

    public static int flags(LevelReader level, BlockPos pos, BlockState state) {
        // A level that isn't a ServerLevel reports no flags, so isLocked and isFrozen are false
        // there.
        return level instanceof ServerLevel sl ? store(sl).flagsFor(pos, state.getBlock()) : 0;
    }

    public static boolean isLocked(LevelReader level, BlockPos pos, BlockState state) {
        return (flags(level, pos, state) & LockStore.LOCK_STATE) != 0;
    }

    public static boolean isFrozen(LevelReader level, BlockPos pos, BlockState state) {
        return (flags(level, pos, state) & LockStore.FREEZE_TIME) != 0;
    }

    /** True if the block couldn't stay here as it is: unsupported, a headless piston, or reshaped by its neighbours. */
    public static boolean isIllegalHere(ServerLevel level, BlockPos pos, BlockState state) {
        // canSurvive and the headless-piston test short-circuit, so the costlier shape update and
        // its tick cleanup run only for blocks that pass both.
        if (!state.canSurvive(level, pos) || isHeadlessPiston(level, pos, state)) return true;
        return shapeUpdated(level, pos, state) != state;
    }

    /**
     * How the block would degrade in place. {@link #STABLE} when it is locked
     * or nothing would change.
     */
    public static int fragility(ServerLevel level, BlockPos pos, BlockState state) {
        // The lookup matches on block type, so a flag that was set for another block at this
        // position is ignored and the full checks run.
        int flags = store(level).flagsFor(pos, state.getBlock());
        if ((flags & LockStore.LOCK_STATE) != 0) return STABLE;

        boolean frozen = (flags & LockStore.FREEZE_TIME) != 0;

        // A freeze suppresses only the gravity test; a frozen block that can't survive still ranks
        // as DROPS. For example, unfrozen sand over air gives DROPS, while frozen sand over air
        // goes on to the shape and redstone checks.
        boolean gravity = !frozen
                && state.getBlock() instanceof FallingBlock && FallingBlock.isFree(level.getBlockState(pos.below()));

        if (gravity || !state.canSurvive(level, pos)) return DROPS;

        if (isHeadlessPiston(level, pos, state) || shapeUpdated(level, pos, state) != state) return RESHAPES;
        return powerMismatch(level, pos, state) ? REDSTONE : STABLE;
    }

    /** The state after a neighbour-shape update; ticks the update newly scheduled at the position are cleared again. */
    private static BlockState shapeUpdated(ServerLevel level, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        Fluid fluid = state.getFluidState().getType();
        // Pending ticks are recorded first, so the clearing below happens only when the probe
        // itself added a tick for this block or fluid; if one was already pending, that container
        // is left as it was.
        boolean hadTick = level.getBlockTicks().hasScheduledTick(pos, block);
        boolean hadFluidTick = level.getFluidTicks().hasScheduledTick(pos, fluid);

        BlockState updated = Block.updateFromNeighbourShapes(state, level, pos);

        if (!hadTick && level.getBlockTicks().hasScheduledTick(pos, block))
            level.getBlockTicks().clearArea(new BoundingBox(pos));
        if (!hadFluidTick && level.getFluidTicks().hasScheduledTick(pos, fluid))
            level.getFluidTicks().clearArea(new BoundingBox(pos));
        return updated;
    }

    /** An extended piston without a matching head in front of it. */
    private static boolean isHeadlessPiston(LevelReader level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof PistonBaseBlock) || !state.getValue(PistonBaseBlock.EXTENDED)) return false;
        Direction facing = state.getValue(PistonBaseBlock.FACING);
        BlockState front = level.getBlockState(pos.relative(facing));
        // A piston head that faces another way counts as missing, the same as air or any other
        // block.
        return !front.is(Blocks.PISTON_HEAD) || front.getValue(PistonHeadBlock.FACING) != facing;
    }

    /** An extended piston that gets no signal. */
    public static boolean isUnpoweredExtendedPiston(ServerLevel level, BlockPos pos, BlockState state) {
        return state.getBlock() instanceof PistonBaseBlock piston
                && state.getValue(PistonBaseBlock.EXTENDED)
                && !((PistonBaseBlockAccessor) piston)
                .illegalplacement$getNeighborSignal(level, pos, state.getValue(PistonBaseBlock.FACING));
    }

    /** A redstone-driven block whose powered state doesn't match the signal it gets. */
    private static boolean powerMismatch(ServerLevel level, BlockPos pos, BlockState state) {
        Block block = state.getBlock();
        if (block instanceof PistonBaseBlock piston) {
            // An extended piston should be getting a signal and a retracted one should not, so any
            // difference between the two is a mismatch.
            return state.getValue(PistonBaseBlock.EXTENDED) != ((PistonBaseBlockAccessor) piston)
                    .illegalplacement$getNeighborSignal(level, pos, state.getValue(PistonBaseBlock.FACING));
        }
        if (block instanceof DiodeBlock diode) {
            // A diode that its own isLocked reports as locked holds its output whatever its input
            // is, so it is never reported.
            return !diode.isLocked(level, pos, state)
                    && state.getValue(DiodeBlock.POWERED) != ((DiodeBlockAccessor) diode).illegalplacement$shouldTurnOn(level, pos, state);
        }
        if (block instanceof RedstoneTorchBlock torch) {
            // Torches invert their input, so a lit torch with a signal, or an unlit one without,
            // is the mismatch; hence the equality test.
            return state.getValue(RedstoneTorchBlock.LIT) == ((RedstoneTorchBlockAccessor) torch).illegalplacement$hasNeighborSignal(level, pos, state);
        }
        if (block instanceof DoorBlock) {
            // A signal reaching either half counts for the door, so the check covers this half and
            // the other half above or below.
            BlockPos partner = state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            return state.getValue(DoorBlock.POWERED) != (level.hasNeighborSignal(pos) || level.hasNeighborSignal(partner));
        }

        if (block instanceof DispenserBlock) {
            // A signal at the block above also counts for a dispenser, so both positions are
            // checked.
            return state.getValue(DispenserBlock.TRIGGERED) != (level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.above()));
        }
        /* Enabled = not powered, opposite of standard */
        if (block instanceof HopperBlock) {
            return state.getValue(HopperBlock.ENABLED) == level.hasNeighborSignal(pos);
        }
        if (block instanceof TntBlock) {
            // TNT is compared with no property at all: any neighbour signal is the mismatch.
            return level.hasNeighborSignal(pos);
        }

        /* Uniform case for *powered or triggered*-type properties. */
        BooleanProperty follows = null;
        if (block instanceof RedstoneLampBlock) follows = RedstoneLampBlock.LIT;
        else if (block instanceof TrapDoorBlock || block instanceof FenceGateBlock
                || block instanceof NoteBlock || block instanceof BellBlock
                || block instanceof CopperBulbBlock)
            follows = BlockStateProperties.POWERED;
        else if (block instanceof CrafterBlock) follows = BlockStateProperties.TRIGGERED;

        // Blocks outside these lists leave follows null and never count as a mismatch.
        return follows != null && state.getValue(follows) != level.hasNeighborSignal(pos);
    }

    /** Flags for a placed block, given whether a lock and a freeze are wanted. */
    public static int autoFlags(ServerLevel level, BlockPos pos, BlockState state,
                                boolean wantLock, boolean wantFreeze, boolean buildMode) {
        // With neither a lock nor a freeze wanted, the illegality probe is skipped entirely.
        if (!wantLock && !wantFreeze) return 0;
        boolean illegal = isIllegalHere(level, pos, state);
        int flags = 0;
        // && binds tighter than ||, so the piston case applies only in build mode, while an
        // illegal block is locked in either mode. For example, a legal, unpowered, extended piston
        // gets LOCK_STATE only when buildMode is true.
        if (wantLock && (illegal || buildMode && isUnpoweredExtendedPiston(level, pos, state))) flags |= LockStore.LOCK_STATE;
        if (wantFreeze) {
            // This tests the Fallable interface rather than the FallingBlock class that fragility
            // uses, so any Fallable block over a free space is frozen.
            boolean wouldFall = state.getBlock() instanceof Fallable
                    && FallingBlock.isFree(level.getBlockState(pos.below()));
            // In build mode any randomly ticking block is frozen even when it is legal; outside
            // build mode only illegal or falling blocks are.
            if (illegal || wouldFall || buildMode && state.isRandomlyTicking()) flags |= LockStore.FREEZE_TIME;
        }
        return flags;
    }
}
