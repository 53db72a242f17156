package io.github.rentavia.illegalplacement;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.lock.Locks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import standin.Main;

/**
 * The tests' player: one stand-in game for the whole run, started under Fabric by the launcher's
 * own code (the agent applied the mixins from the mod's metadata), driven by typed lines.
 */
public final class Play {
    public static final Path DIR;
    public static final Main.Game GAME;

    static {
        try {
            DIR = Files.createTempDirectory(Path.of("target"), "game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("standin.gameDir", DIR.toString());
        GAME = new Main.Game("fabric", false);
    }

    private Play() {}

    /** Types each line as a player would and returns what the game printed meanwhile. */
    public static String type(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            for (String line : lines) GAME.type(line);
        } finally {
            System.setOut(console);
        }
        return out.toString(UTF_8);
    }

    /** Back to the start of each test: creative, no screen, empty hands, build mode as asked, standing at the spot looking that way. */
    public static void at(boolean buildMode, double x, double z, float yaw, float pitch) {
        Inventory inventory = GAME.server.player().getInventory();
        for (int slot = 0; slot <= Inventory.SLOT_OFFHAND; slot++) inventory.setItem(slot, ItemStack.EMPTY);
        inventory.setSelectedSlot(0);
        type("esc", "/gamemode creative", "/tp " + x + " 1 " + z + " " + yaw + " " + pitch);
        // Turning build mode on again resets its reach.
        if (BuildMode.isActive()) type("key b");
        if (buildMode) type("key b");
    }

    public static ServerLevel level() {
        return GAME.server.overworld();
    }

    public static BlockState block(int x, int y, int z) {
        return level().getBlockState(new BlockPos(x, y, z));
    }

    public static int flags(int x, int y, int z) {
        return Locks.flags(level(), new BlockPos(x, y, z), block(x, y, z));
    }

    /** Runs the README's start command in a game folder of its own and returns its output. */
    public static String start(Path dir, List<String> options, String... lines) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("game.jar"), "-Xlog:class+load:file=classes.log",
                "-cp", System.getProperty("mod.jar") + java.io.File.pathSeparator + System.getProperty("game.jar"), "standin.Main"));
        command.addAll(options);
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        try (var in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\nquit\n").getBytes(UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        process.waitFor();
        return out;
    }
}
