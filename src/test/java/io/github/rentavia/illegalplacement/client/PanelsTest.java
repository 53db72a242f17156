/*
 * Exercises the panels that G opens: block, entity and, on empty air, build settings. Rows are
 * chosen with "click N", and "right" steps the other way. Effects are checked in the world through
 * block, flags, entity fields and saved NBT. Because all tests run against one shared game, each
 * test uses its own cells, and the settings test saves the defaults back afterwards.
 */
package io.github.rentavia.illegalplacement.client;

import static io.github.rentavia.illegalplacement.Play.at;
import static io.github.rentavia.illegalplacement.Play.block;
import static io.github.rentavia.illegalplacement.Play.flags;
import static io.github.rentavia.illegalplacement.Play.level;
import static io.github.rentavia.illegalplacement.Play.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.rentavia.illegalplacement.Play;
import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;
import io.github.rentavia.illegalplacement.server.EntityEditing;
import io.github.rentavia.illegalplacement.server.NbtAccess;

import java.nio.file.Files;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

/** The block, entity and settings panels that G opens. */
class PanelsTest {

    private static Entity only(EntityType<?> type, double x) {
        // Takes the first entity of that type whose x is within 1 of the given value; orElseThrow
        // fails the test if none is found.
        return level().getAllEntities().stream().filter(e -> e.getType() == type && Math.abs(e.getX() - x) < 1).findFirst().orElseThrow();
    }

    @Test
    void blockPanelCyclesPropertiesBothWaysSetsFlagsAndClosesWhenTheBlockGoes() {
        type("/setblock 10 1 -49 stone", "/setblock 10 1 -48 wall_torch[facing=south]");
        // Yaw 180 faces north, toward the wall torch on the south side of the stone.
        at(true, 10.5, -45.5, 180, 25);
        assertTrue(type("key g", "tick 1", "show").contains("screen: Block\n  1. facing: south"));
        // West leaves the torch without support, so auto lock locks it.
        type("click 1", "tick 2");
        assertEquals(Direction.WEST, block(10, 1, -48).getValue(BlockStateProperties.HORIZONTAL_FACING));
        // Flags 1 means a lock alone, set automatically because west leaves the torch unsupported.
        assertEquals(1, flags(10, 1, -48));
        // A right click on row 1 steps the facing back to south, and after row 3 the flags are 3,
        // both lock and freeze.
        type("click 1 right", "tick 2", "click 3", "tick 2");
        assertEquals(Direction.SOUTH, block(10, 1, -48).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertEquals(3, flags(10, 1, -48));
        assertTrue(type("show").contains("  2. Lock state: On"));
        // Once the block is gone, the panel is closed within two ticks.
        assertTrue(type("/setblock 10 1 -48 air", "tick 2", "show").contains("screen: none"));
    }

    @Test
    void entityPanelEditsValuesAndClosesOnceTheEntityIsGone() {
        type("/summon armor_stand 14.5 1 -47.5");
        at(true, 14.5, -45.5, 180, 20);
        assertTrue(type("key g", "tick 1", "show").contains("screen: Entity\n  1. NoGravity: Off"));
        Entity stand = only(EntityType.ARMOR_STAND, 14.5);
        // After row 9 is clicked, the stand's yaw reads 15.
        type("click 1", "tick 2", "click 9", "tick 2");
        assertTrue(NbtAccess.save(stand).getBooleanOr("NoGravity", false));
        assertEquals(15, stand.getYRot());
        stand.discard();
        // The panel is still open 20 ticks after the discard and is closed by tick 22.
        assertTrue(type("tick 20", "show").contains("screen: Entity"));
        assertTrue(type("tick 2", "show").contains("screen: none"));
    }

    @Test
    void framesTurnByRespawningPaintingsGetFixedAndOnlyOfferedKeysChange() {
        type("/setblock 18 2 -49 stone", "/summon item_frame 18 2 -48", "/setblock 20 2 -49 stone", "/summon painting 20 2 -48");
        at(true, 18.5, -45.5, 180, 10);
        type("key g", "tick 1", "click 6", "tick 2", "click 8", "tick 2");
        // The frame's saved Facing byte is compared with west's 3D data value.
        assertEquals(Direction.WEST.get3DDataValue(), NbtAccess.save(only(EntityType.ITEM_FRAME, 18.5)).getByteOr("Facing", (byte) 0));
        assertTrue(type("show").contains("Facing: west"));
        at(true, 20.5, -45.5, 180, 10);
        // Row 5 on the painting's panel adds the fixed tag, which LocksTest shows keeps a painting
        // in place without support.
        type("key g", "tick 1", "click 5", "tick 2");
        Entity painting = only(EntityType.PAINTING, 20.5);
        assertTrue(painting.getTags().contains(EntityEditing.FIXED_TAG));
        // Yaw is never offered for a hanging entity, so a packet that sets it anyway is ignored.
        Services.PLATFORM.sendToServer(new Packets.SetEntityValue(painting.getId(), "Yaw", 90));
        type("tick 2");
        assertEquals(0, painting.getYRot());
    }

    @Test
    void settingsScreenOnEmptyAirSavesItsChangesWhenItCloses() throws Exception {
        // Looking up at empty air means no block or entity is targeted, so G opens the settings
        // screen.
        at(true, 0.5, -55.5, 0, -60);
        assertTrue(type("key g", "show").contains("screen: Build Settings"));
        // Row 1 turns auto lock off, row 5 raises the default reach from 5 to 6, and a right click
        // on row 6 lowers the block-entity radius from 24 to 16; esc closes the screen, which
        // saves.
        type("click 1", "click 5", "click 6 right", "esc");
        try {
            String saved = Files.readString(Play.DIR.resolve("config/illegalplacement-client.properties"));
            assertTrue(saved.contains("autoLock=false") && saved.contains("defaultReach=6.0") && saved.contains("blockEntityRadius=16"), saved);
        } finally {
            // Restores the defaults and writes them out, so the shared config file matches again
            // for later tests.
            ClientConfig.autoLock = true;
            ClientConfig.defaultReach = 5;
            ClientConfig.blockEntityRadius = 24;
            ClientConfig.save();
        }
    }
}
