/*
 * Checks, in the shared world, what a lock or freeze changes. Locked blocks survive without
 * support and ignore neighbour and redstone updates. Frozen blocks skip scheduled and random
 * ticks. A lock applies only while its own block fills the cell. The test also covers the
 * fragility ranking, the automatic flags for build mode versus pastes, and the store codec. The
 * direct Locks and LockStore calls work on the level's store, so the test removes any entry it
 * adds.
 */
package io.github.rentavia.illegalplacement.lock;

import static io.github.rentavia.illegalplacement.Play.block;
import static io.github.rentavia.illegalplacement.Play.flags;
import static io.github.rentavia.illegalplacement.Play.level;
import static io.github.rentavia.illegalplacement.Play.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.rentavia.illegalplacement.server.EntityEditing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.TagParser;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** What a lock and a freeze do to the world, and the rules they rest on. */
class LocksTest {

    @Test
    void lockedBlocksSurviveKeepTheirShapeAndIgnoreNeighbourChanges() {
        // Both torches lose their floor, but only the locked one at z -10 stays, and it even
        // reports that it can survive.
        type("/setblock -10 1 -10 torch", "/setblock -10 1 -12 torch", "/iplock -10 1 -10 -10 1 -10",
                "/setblock -10 0 -10 air", "/setblock -10 0 -12 air", "tick 2");
        assertTrue(block(-10, 1, -10).is(Blocks.TORCH));
        assertTrue(block(-10, 1, -10).canSurvive(level(), new BlockPos(-10, 1, -10)));
        assertTrue(block(-10, 1, -12).isAir());

        // The lamps and the piston at z -10 are locked before the redstone blocks arrive, so only
        // the unlocked lamp at z -12 lights and the locked piston stays retracted.
        type("/setblock -14 1 -10 redstone_lamp", "/setblock -14 1 -12 redstone_lamp", "/setblock -16 1 -10 piston",
                "/iplock -16 1 -10 -14 1 -10", "/setblock -15 1 -10 redstone_block", "/setblock -15 1 -12 redstone_block", "tick 2");
        assertFalse(block(-14, 1, -10).getValue(RedstoneLampBlock.LIT));
        assertTrue(block(-14, 1, -12).getValue(RedstoneLampBlock.LIT));
        assertFalse(block(-16, 1, -10).getValue(PistonBaseBlock.EXTENDED));
        // A pasted headless piston is locked before it is placed, so it stays extended without power.
        type("/ipsetblock -18 1 -14 piston[extended=true]", "tick 2");
        assertTrue(block(-18, 1, -14).getValue(PistonBaseBlock.EXTENDED));
    }

    @Test
    void frozenBlocksSkipScheduledAndRandomTicks() {
        // The stone set above each sand block updates it; the pasted sand keeps its cell while the
        // plain one falls.
        type("/ipsetblock -20 3 -10 sand", "/setblock -22 3 -10 sand", "/setblock -20 4 -10 stone", "/setblock -22 4 -10 stone", "tick 5");
        assertTrue(block(-20, 3, -10).is(Blocks.SAND));
        assertTrue(block(-22, 3, -10).isAir());

        type("/setblock -20 1 -12 wheat", "/setblock -22 1 -12 wheat", "/iplock -20 1 -12 -20 1 -12 freeze");
        // randomTick is called directly on both wheat cells, so the freeze is the only difference
        // between them.
        for (int x : new int[]{-20, -22}) {
            BlockPos pos = new BlockPos(x, 1, -12);
            level().getBlockState(pos).randomTick(level(), pos, RandomSource.create());
        }
        assertEquals(Blocks.WHEAT.defaultBlockState(), block(-20, 1, -12));
        assertNotEquals(Blocks.WHEAT.defaultBlockState(), block(-22, 1, -12));
    }

    @Test
    void aLockIsDroppedWhenAnotherBlockTakesItsCell() {
        // Stone and then a plain torch take the pasted torch's cell, and the flags read 0, because
        // a lock is stored with its block as well as its position.
        type("/ipsetblock -24 5 -10 torch", "/setblock -24 5 -10 stone", "/setblock -24 5 -10 torch");
        assertEquals(0, flags(-24, 5, -10));
    }

    @Test
    void aFixedPaintingStaysWithoutSupport() {
        // Only the painting at x -30 gets the fixed tag; after both supports are removed, one
        // painting is left between x -33 and -29.
        type("/setblock -30 1 -21 stone", "/setblock -32 1 -21 stone", "/summon painting -30 1 -20", "/summon painting -32 1 -20");
        level().getAllEntities().stream().filter(e -> e.getType() == EntityType.PAINTING && e.getX() > -31 && e.getX() < -29)
                .forEach(e -> e.addTag(EntityEditing.FIXED_TAG));
        type("/setblock -30 1 -21 air", "/setblock -32 1 -21 air", "tick 2");
        assertEquals(1, level().getAllEntities().stream().filter(e -> e.getType() == EntityType.PAINTING && e.getX() < -29 && e.getX() > -33).count());
    }

    /** The first problem found, in the order drops, reshapes, redstone, is the fragility; a lock makes any block stable. */
    @Test
    void fragilityRanksDropsThenReshapesThenRedstone() {
        // The cell at y 6 has nothing around it, so each state is judged as floating.
        BlockPos floating = new BlockPos(-40, 6, -40);
        BlockState headlessUnpowered = Blocks.PISTON.defaultBlockState().setValue(PistonBaseBlock.EXTENDED, true);
        assertEquals(Locks.DROPS, Locks.fragility(level(), floating, Blocks.TORCH.defaultBlockState()));
        assertEquals(Locks.DROPS, Locks.fragility(level(), floating, Blocks.SAND.defaultBlockState()));
        assertEquals(Locks.RESHAPES, Locks.fragility(level(), floating, headlessUnpowered));
        assertEquals(Locks.REDSTONE, Locks.fragility(level(), floating, Blocks.REDSTONE_LAMP.defaultBlockState().setValue(RedstoneLampBlock.LIT, true)));
        // Either flag alone is enough: FREEZE_TIME makes the sand stable, and LOCK_STATE does the
        // same for the unpowered extended piston.
        Locks.store(level()).set(floating, Blocks.SAND, LockStore.FREEZE_TIME);
        assertEquals(Locks.STABLE, Locks.fragility(level(), floating, Blocks.SAND.defaultBlockState()));
        Locks.store(level()).set(floating, Blocks.PISTON, LockStore.LOCK_STATE);
        assertEquals(Locks.STABLE, Locks.fragility(level(), floating, headlessUnpowered));
        // Removes the entry so that no stray lock stays in the shared world.
        Locks.store(level()).remove(floating);
    }

    /** In build mode an unpowered extended piston is locked and a randomly ticking block frozen; pastes leave both alone. */
    @Test
    void autoFlagsAddBuildModeRules() {
        // A head at z -40 facing north has its base at z -39, so the piston state below is judged
        // as extended with a head in place and no power.
        type("/setblock -42 1 -40 piston_head[facing=north]");
        BlockPos piston = new BlockPos(-42, 1, -39);
        BlockState extended = Blocks.PISTON.defaultBlockState().setValue(PistonBaseBlock.FACING, Direction.NORTH).setValue(PistonBaseBlock.EXTENDED, true);
        // The two middle arguments choose which automatic rule applies, and the last one separates
        // build mode (true) from a paste (false), which gets 0 in both cases.
        assertEquals(LockStore.LOCK_STATE, Locks.autoFlags(level(), piston, extended, true, false, true));
        assertEquals(0, Locks.autoFlags(level(), piston, extended, true, false, false));
        BlockPos field = new BlockPos(-44, 1, -40);
        assertEquals(LockStore.FREEZE_TIME, Locks.autoFlags(level(), field, Blocks.WHEAT.defaultBlockState(), false, true, true));
        assertEquals(0, Locks.autoFlags(level(), field, Blocks.WHEAT.defaultBlockState(), false, true, false));
    }

    /** Saved locks naming an unknown block, or no flags, are dropped on load. */
    @Test
    void theStoreCodecDropsUnknownBlocksAndEmptyFlags() throws Exception {
        // Three entries: an unknown block, a stone with flags 0, and a stone with flags 3. Only
        // the last one is kept, and it is found by its packed position, BlockPos.of(3).
        LockStore store = LockStore.read(TagParser.parseCompoundFully("{entries:[{pos:1L,block:\"minecraft:nope\",flags:1b},"
                + "{pos:2L,block:\"minecraft:stone\",flags:0b},{pos:3L,block:\"minecraft:stone\",flags:3b}]}"));
        assertEquals(1, store.size());
        assertEquals(3, store.flagsFor(BlockPos.of(3), Blocks.STONE));
    }
}
