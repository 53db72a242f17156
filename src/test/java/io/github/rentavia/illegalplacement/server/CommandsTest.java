/*
 * Types the mod's lock, unlock, set-block and fill commands through Play.type against one shared
 * game world, then checks the reply text, the block left in each cell and the number Play.flags
 * reports for it. Vanilla /setblock places blocks for the mod's commands to act on, and "tick N"
 * advances the game so that delayed effects, such as falling or a button's release, have time to
 * happen. Each test uses its own coordinates, and tests that change server-wide settings put them
 * back in finally blocks.
 */
package io.github.rentavia.illegalplacement.server;

import static io.github.rentavia.illegalplacement.Play.block;
import static io.github.rentavia.illegalplacement.Play.flags;
import static io.github.rentavia.illegalplacement.Play.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.Play;
import io.github.rentavia.illegalplacement.config.ServerConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

/** The lock and paste commands as typed at the chat. */
class CommandsTest {

    @Test
    void lockSkipsAirAndInertBlocksAndUnlockCountsOnlyFlaggedOnes() {
        type("/ipsetblock 20 3 20 torch", "/setblock 21 1 20 wheat");
        // Two stone floor cells (inert) and four air cells are passed over.
        assertTrue(type("/iplock 20 0 20 21 3 20").contains("Locked 2 blocks"));
        assertEquals(1, flags(21, 1, 20));
        // The one-cell box holds only the torch, so the count is 1, and freeze gives it 3 against
        // the wheat's 1.
        assertTrue(type("/iplock 20 3 20 20 3 20 freeze").contains("Locked and froze 1 blocks"));
        assertEquals(3, flags(20, 3, 20));
        // The frozen torch and the plainly locked wheat both count.
        assertTrue(type("/ipunlock 20 0 20 21 3 20").contains("Unlocked 2 blocks"));
        // Unlocking clears the freeze too, taking the torch from 3 to 0.
        assertEquals(0, flags(20, 3, 20));
    }

    @Test
    void boxesOverTheFillVolumeAndPlayersBelowThePermissionLevelAreRefused() {
        // The box spans 81 x 11 x 81 = 72,171 cells, and the fill box below spans 81 x 10 x 81 =
        // 65,610.
        assertTrue(type("/iplock -40 0 -40 40 10 40").contains("That area is too big"));
        assertTrue(type("/ipfill -40 1 -40 40 10 40 stone").contains("That area is too big"));
        // The server is shared between tests, so the lowered level is restored in finally even
        // when an assertion fails.
        Play.GAME.server.operatorLevel = 1;
        try {
            assertFalse(type("/iplock 20 0 20 20 0 20").contains("Locked"));
            assertTrue(block(22, 1, 20).isAir());
            type("/ipsetblock 22 1 20 stone");
            assertTrue(block(22, 1, 20).isAir());
        } finally {
            Play.GAME.server.operatorLevel = 4;
        }
    }

    @Test
    void setBlockLocksIllegalBlocksFreezesFloatingSandAndLoadsTheTag() throws Exception {
        // Five ticks give the sand time to fall if it were not frozen, and the chest's tag leaves
        // something to find in the saved file.
        type("/ipsetblock 30 3 30 torch", "/ipsetblock 31 3 30 sand",
                "/ipsetblock 32 1 30 chest{Items:[{Slot:0b,id:\"minecraft:stone\",count:7}]}", "tick 5");
        // A torch placed by /ipsetblock reads 5, not the 1 that a plain /iplock gives in the first
        // test.
        assertEquals(5, flags(30, 3, 30));
        assertTrue(block(30, 3, 30).is(Blocks.TORCH));
        assertEquals(2, flags(31, 3, 30));
        assertTrue(block(31, 3, 30).is(Blocks.SAND));
        // Saving writes the world to level.snbt under Play.DIR, so finding count:7 there shows the
        // tag reached the chest.
        Play.GAME.server.save();
        assertTrue(Files.readString(Play.DIR.resolve("world/level.snbt")).contains("count:7"));
    }

    @Test
    void keepPlacesOnlyIntoAnEmptyCell() {
        // The second keep finds stone in the cell and places nothing.
        type("/ipsetblock 33 1 30 stone keep", "/ipsetblock 33 1 30 sand keep");
        assertTrue(block(33, 1, 30).is(Blocks.STONE));
    }

    @Test
    void pasteCommandsAreLeftOutWhenTheConfigSaysSo() {
        // The setting is static and shared, hence the reset in finally.
        ServerConfig.registerPasteCommands = false;
        try {
            CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
            IllegalPlacement.registerCommands(dispatcher, new CommandBuildContext() {});
            // Sorting makes the comparison independent of registration order; with only the two
            // lock commands present, ipsetblock and ipfill are the ones left out.
            assertEquals(List.of("iplock", "ipunlock"), dispatcher.getRoot().getChildren().stream().map(CommandNode::getName).sorted().toList());
        } finally {
            ServerConfig.registerPasteCommands = true;
        }
    }

    @Test
    void fillCountsAndHonoursItsFilter() {
        assertTrue(type("/ipfill 40 1 40 41 1 41 sand").contains("Placed 4 blocks"));
        // The box has 8 cells, but the sand filter limits it to the 4 sand cells at y 1.
        assertTrue(type("/ipfill 40 1 40 41 2 41 stone replace sand").contains("Placed 4 blocks"));
        assertTrue(block(41, 1, 41).is(Blocks.STONE));
        assertTrue(block(41, 2, 41).isAir());
    }

    @Test
    void pastedPoweredButtonsResetOnceThePasteHasSettledUnlessFrozen() {
        type("/ipsetblock 50 1 50 stone_button[face=floor,powered=true]",
                "/ipsetblock 52 1 50 stone_button[face=floor,powered=true]", "/iplock 52 1 50 52 1 50 freeze", "tick 15");
        assertTrue(block(50, 1, 50).getValue(BlockStateProperties.POWERED));
        type("tick 10");
        assertFalse(block(50, 1, 50).getValue(BlockStateProperties.POWERED));
        assertTrue(block(52, 1, 50).getValue(BlockStateProperties.POWERED));
    }

    /** A paste realigns the auto locks of its neighbours, and leaves manual locks alone. */
    @Test
    void pasteRechecksItsNeighboursAutoLocks() {
        // Both high torches start above empty cells, the one at 62 also gets a manual lock, and
        // vanilla places the third torch on the floor.
        type("/ipsetblock 60 3 60 torch", "/ipsetblock 62 3 60 torch", "/iplock 62 3 60 62 3 60", "/setblock 58 1 60 torch");
        // The stone pastes give the high torches support, and the air paste removes the floor
        // under the vanilla torch.
        type("/ipsetblock 60 2 60 stone", "/ipsetblock 62 2 60 stone", "/ipsetblock 58 0 60 air");
        assertEquals(0, flags(60, 3, 60));
        assertEquals(1, flags(62, 3, 60));
        assertEquals(5, flags(58, 1, 60));
    }
}
