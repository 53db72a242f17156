/*
 * Writes out-of-range and unparsable values into both config files of the shared game, then
 * reloads them. The test checks that values were clamped, and that a value which did not parse was
 * replaced by its default and written back together with the keys the file lacked. The finally
 * block resets the fields, deletes both files and reloads, so later tests start from the defaults
 * again.
 */
package io.github.rentavia.illegalplacement.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.rentavia.illegalplacement.Play;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The config files are read, clamped, and mended where a value does not parse. */
class ConfigTest {

    @Test
    void bothConfigsClampWhatTheyReadAndRewriteWhatDoesNotParse() throws Exception {
        Path dir = Play.DIR.resolve("config");
        Path server = dir.resolve("illegalplacement-server.properties");
        Path client = dir.resolve("illegalplacement-client.properties");
        Files.writeString(server, "requiredPermissionLevel=9\nmaxReach=1\nmaxFillVolume=lots\n");
        Files.writeString(client, "defaultReach=100\nblockEntityRadius=-5\n");
        try {
            ServerConfig.load();
            ClientConfig.load();
            // 9 is brought down to the top level of 4, and a maxReach of 1 is raised to the floor
            // of 4.
            assertEquals(4, ServerConfig.requiredPermissionLevel);
            assertEquals(4.0, ServerConfig.maxReach);
            assertEquals(32768, ServerConfig.maxFillVolume);
            // "lots" does not parse, so the default of 32768 is used and rewritten;
            // requireCreative, which was absent, is written too.
            assertTrue(Files.readString(server).contains("maxFillVolume=32768"));
            assertTrue(Files.readString(server).contains("requireCreative=true"));
            // 100 is cut to 64, and -5 is raised to 0.
            assertEquals(64.0, ClientConfig.defaultReach);
            assertEquals(0, ClientConfig.blockEntityRadius);
        } finally {
            ServerConfig.requiredPermissionLevel = 2;
            ServerConfig.maxReach = 64;
            ClientConfig.defaultReach = 5;
            ClientConfig.blockEntityRadius = 24;
            Files.delete(server);
            Files.delete(client);
            ServerConfig.load();
            ClientConfig.load();
        }
    }
}
