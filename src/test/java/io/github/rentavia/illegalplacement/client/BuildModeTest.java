/*
 * Drives build mode through the one game shared by Play, using typed keys, clicks and wheel input.
 * Results are read from the printed frame ("show"), from the world through block and flags, and
 * from BuildMode's statics. Because every test shares one world, each works in its own cells near
 * x -49 to -62. Most tests begin with Play.at to reset the player. Tests that change ServerConfig
 * fields or the operator level put them back in finally, since later tests in the same run depend
 * on them.
 */
package io.github.rentavia.illegalplacement.client;

import static io.github.rentavia.illegalplacement.Play.at;
import static io.github.rentavia.illegalplacement.Play.block;
import static io.github.rentavia.illegalplacement.Play.flags;
import static io.github.rentavia.illegalplacement.Play.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.rentavia.illegalplacement.Play;
import io.github.rentavia.illegalplacement.config.ServerConfig;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Build mode driven by keys, clicks and the wheel, as the frame shows it. */
class BuildModeTest {

    @Test
    void toggleTurnsOnWithTheDefaultReachAndOffClearsTheTarget() {
        at(false, -49.5, 20.5, 0, 60);
        // From the default reach of 5, three notches give 8.
        String on = type("key b", "scroll 3", "show");
        assertTrue(on.contains("[action bar] Build mode on") && on.contains("Reach: 8.00"), on);
        // Toggling off and back on resets the reach to the default, so 5.00 shows again instead of
        // 8.
        String again = type("key b", "key b", "show");
        assertTrue(again.contains("[action bar] Build mode off") && again.contains("Reach: 5.00"), again);
        type("key b");
        // Turning the mode off also clears the last target, and with the mode off the frame prints
        // no reach line.
        assertNull(BuildMode.lastTarget());
        assertFalse(type("show").contains("Reach:"));
    }

    @Test
    void usePlacesTheHeldBlockWithItsWallVariantAndAutoFlags() {
        at(true, -49.5, 22.5, 0, 60);
        // Looking down at 60 degrees, the ray meets the ground just ahead, so the torch stands
        // supported at z 23 and gets no flags.
        type("/give torch", "use", "tick 2");
        assertTrue(block(-50, 1, 23).is(Blocks.TORCH));
        assertEquals(0, flags(-50, 1, 23));
        at(true, -51.5, 22.5, 0, 25);
        // At pitch 25 the ray reaches the stone's near face at z 24, so the torch is placed in the
        // cell in front of it as a wall torch.
        type("/setblock -52 1 24 stone", "/give torch", "use", "tick 4");
        assertTrue(block(-52, 1, 23).is(Blocks.WALL_TORCH));
        // Nothing within reach: the torch goes into the empty cell at the ray's end, against its side facing the player, locked and frozen.
        at(true, -55.5, 22.5, 0, 0);
        type("/give torch", "use", "tick 4");
        // Looking level from z 22.5 at the default reach of 5, the ray ends near z 27.5 at eye
        // height, which puts the cell at -56, 2, 27.
        assertTrue(block(-56, 2, 27).is(Blocks.WALL_TORCH));
        assertEquals(3, flags(-56, 2, 27));
    }

    /** Creative, permission (unless the owner may bypass it) and reach are checked; refusals show on the action bar. */
    @Test
    void placementIsGatedByCreativePermissionAndReach() {
        at(true, -57.5, 22.5, 0, 60);
        type("/gamemode survival", "/give stone 2");
        // requireCreative is on by default, so survival is refused and the cell stays air.
        assertTrue(type("use", "tick 2").contains("[action bar] Building needs creative mode"));
        assertTrue(block(-58, 1, 23).isAir());
        // With the creative rule and the owner bypass off and the operator level lowered to 1, the
        // permission check is what refuses the next use.
        ServerConfig.requireCreative = false;
        ServerConfig.allowSingleplayerOwner = false;
        Play.GAME.server.operatorLevel = 1;
        try {
            assertTrue(type("tick 4", "use", "tick 2").contains("[action bar] You are not allowed to build here"));
            ServerConfig.allowSingleplayerOwner = true;
            // With the owner bypass back on, the singleplayer owner builds despite level 1, and
            // one of the two stones is used up.
            type("tick 4", "use", "tick 2");
            assertTrue(block(-58, 1, 23).is(Blocks.STONE));
            assertEquals(1, Play.GAME.server.player().getMainHandItem().getCount());
            ServerConfig.maxReach = 4;
            for (int z : new int[]{26, 30}) {
                // The packets are sent directly and skip the client's reach, so only the server's
                // maxReach of 4 decides: the nearer hit is placed and the farther one refused.
                Services.PLATFORM.sendToServer(new Packets.PlaceBlock(new BlockPos(-58, 0, z), Direction.UP, new Vec3(-57.5, 1, z + 0.5), false, false, false));
            }
            type("tick 2");
            assertTrue(block(-58, 1, 26).is(Blocks.STONE));
            assertTrue(block(-58, 1, 30).isAir());
        } finally {
            ServerConfig.requireCreative = true;
            ServerConfig.maxReach = 64;
            Play.GAME.server.operatorLevel = 4;
        }
    }

    @Test
    void attackBreaksQuietlyAndDropsTheLock() {
        type("/ipsetblock -50 2 30 torch");
        at(true, -49.5, 28.5, 0, 0);
        type("attack", "tick 2");
        assertTrue(block(-50, 2, 30).isAir());
        // A plain setblock of a torch in the same cell reads flags 0, which shows the lock left
        // with the broken block.
        type("/setblock -50 2 30 torch");
        assertEquals(0, flags(-50, 2, 30));
    }

    @Test
    void pickGivesTheStateAndWithCtrlTheBlockEntityData() {
        type("/ipsetblock -53 1 30 chest[facing=east]{Items:[{Slot:0b,id:\"minecraft:stone\",count:5}]}");
        at(true, -52.5, 28.5, 0, 30);
        // A plain pick puts the chest and its facing in hand but not its contents.
        String plain = type("pick", "show");
        assertTrue(plain.contains("hand: minecraft:chest x1\n  facing: east"), plain);
        assertFalse(plain.contains("count:5"), plain);
        // ctrl is typed before and after the pick, the same way shift wraps the scroll in the
        // wheel test, so that this pick carries the block-entity data.
        String withData = type("ctrl", "pick", "ctrl", "show");
        assertTrue(withData.contains("count:5"), withData);
    }

    /** Whole notches of the wheel move reach by 1, or 0.25 with Shift, within 1 to 64; fractions carry over; a screen keeps the wheel. */
    @Test
    void scrollChangesReachInNotches() {
        at(false, -49.5, 34.5, 0, 0);
        // Two 0.4 steps carry 0.8, which is not yet a whole notch, so the reach stays 5.
        type("key b", "scroll 0.4", "scroll 0.4");
        assertEquals(5.0, BuildMode.reach());
        // The third 0.4 makes 1.2: one notch takes reach to 6 and leaves 0.2. With Shift, -2
        // brings the carry to -1.8, whose whole part of -1 costs 0.25, giving 5.75.
        type("scroll 0.4", "shift", "scroll -2", "shift");
        assertEquals(5.75, BuildMode.reach());
        // A hundred notches stop at the upper bound of 64.
        type("scroll 100");
        assertEquals(64.0, BuildMode.reach());
        // Looking up at empty air, G opens the settings screen, and the wheel turned there leaves
        // the reach alone.
        type("/tp -49.5 1 34.5 0 -60", "key g", "scroll -3", "esc");
        assertEquals(64.0, BuildMode.reach());
    }

    /** The hover query drives the HUD's status line; the guide key changes what the world pass draws. */
    @Test
    void hudShowsTheInspectedBlockAndTheGuideToggles() throws Exception {
        type("/ipsetblock -60 2 40 torch", "/iplock -60 2 40 -60 2 40 freeze", "/ipsetblock -62 1 40 chest");
        at(true, -59.5, 38.5, 0, 0);
        String hud = type("tick 3", "show");
        assertTrue(hud.contains("Build mode\n  Reach: ") && hud.contains("Auto lock: On, auto freeze: On\n  Torch at -60, 2, 39\n  Locked and frozen"), hud);
        assertTrue(hud.contains("text_background_see_through="), hud);
        assertTrue(type("/ipunlock -60 2 40 -60 2 40", "tick 12", "show").contains("Would drop or fall (G to edit)"));

        // Pulls the number out of the frame's "lines=N" field so that the same count can be looked
        // for once the guide is off.
        String lines = hud.replaceAll("(?s).*lines=(\\d+).*", "$1");
        String off = type("key h", "show");
        assertTrue(off.contains("[action bar] Air guide off"), off);
        assertFalse(off.contains("lines=" + lines + ","), off);
        // The toggle is written to the client config file at once.
        assertTrue(Files.readString(Play.DIR.resolve("config/illegalplacement-client.properties")).contains("showAirGrid=false"));
        // Turns the guide back on so that later frames draw it again.
        type("key h");
    }

    /** On Fabric a mod key bound to the same key as another mapping still counts the press. */
    @Test
    void aSharedKeyStillTogglesBuildMode() {
        at(false, -49.5, 44.5, 0, 0);
        String out = type("bind key.illegalplacement.toggle_build_mode e", "key e", "esc");
        // Restores the default binding of b after the output is captured, so later tests can still
        // toggle with "key b".
        type("bind key.illegalplacement.toggle_build_mode b");
        assertTrue(out.contains("[action bar] Build mode on"), out);
    }
}
