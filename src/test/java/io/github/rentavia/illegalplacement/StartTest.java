package io.github.rentavia.illegalplacement;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The README's start command, under each loader and as a dedicated server. */
class StartTest {
    @TempDir
    Path dir;

    /** Each loader starts the mod from its jar, registers its payloads, commands and keys, and its mixins apply. */
    @ParameterizedTest
    @CsvSource({"fabric, fabric.IllegalPlacementFabricClient", "forge, forge.IllegalPlacementForge", "neoforge, neoforge.IllegalPlacementNeoForge"})
    void eachLoaderStartsTheMod(String loader, String entry) throws Exception {
        String out = Play.start(dir, List.of("--loader", loader), "/ipsetblock 2 5 2 torch", "key b", "tick 5");
        assertTrue(out.contains("starting io.github.rentavia.illegalplacement." + entry), out);
        assertTrue(out.contains("Illegal Placement initialized"), out);
        assertTrue(out.contains("[action bar] Build mode on"), out);
        // The floating torch is still there after five ticks: its paste lock held through the mixins.
        assertTrue(Files.readString(dir.resolve("world/level.snbt")).contains("minecraft:torch"), out);
        assertTrue(Files.isRegularFile(dir.resolve("config/illegalplacement-client.properties")), out);
    }

    /** The dedicated server takes commands at the console and never loads a client class. */
    @Test
    void dedicatedServerRunsCommandsWithoutTheClient() throws Exception {
        String out = Play.start(dir, List.of("--server"), "/ipsetblock 2 5 2 torch", "/iplock 2 5 2 2 5 2");
        assertTrue(out.contains("Locked 1 blocks"), out);
        assertTrue(Files.isRegularFile(dir.resolve("config/illegalplacement-server.properties")), out);
        assertFalse(Files.exists(dir.resolve("config/illegalplacement-client.properties")), out);
        String classes = Files.readString(dir.resolve("classes.log"));
        assertTrue(classes.contains("illegalplacement.server.LockCommands"));
        assertFalse(classes.contains("net.minecraft.client.") || classes.contains("illegalplacement.client."));
    }

    /** Locks are saved with the world and there again after a restart. */
    @Test
    void locksComeBackAfterRestart() throws Exception {
        Play.start(dir, List.of("--server"), "/ipsetblock 2 5 2 torch", "/iplock 2 5 2 2 5 2 freeze");
        String out = Play.start(dir, List.of("--server"), "tick 5", "/ipunlock 2 5 2 2 5 2");
        assertTrue(out.contains("Unlocked 1 blocks"), out);
    }
}
