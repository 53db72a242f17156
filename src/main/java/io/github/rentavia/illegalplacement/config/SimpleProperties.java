/*
 * Loads a UTF-8 properties file once when constructed, serves typed reads that fall back to a
 * caller-supplied default, and writes the whole set back only when something changed. Callers
 * construct it, read each key through the getters (which may call set), optionally call set again,
 * then call saveIfDirty. The dirty flag links these steps: any change to the in-memory values
 * raises it, and a successful write clears it. The unreadable flag overrides dirty, so a file that
 * failed to load is never replaced.
 */
package io.github.rentavia.illegalplacement.config;

import io.github.rentavia.illegalplacement.IllegalPlacement;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Tiny java.util.Properties store shared by the client and server configs.
 */
final class SimpleProperties {
    private final Path file;
    private final String header;
    private final Properties props = new Properties();
    /**
     * True whenever the in-memory values may differ from the file; cleared only after a successful
     * write.
     */
    private boolean dirty;
    /**
     * Once set, no save from this instance ever reaches disk, even if values are later changed
     * with set.
     */
    private boolean unreadable;

    SimpleProperties(Path file, String header) {
        this.file = file;
        this.header = header;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                props.load(reader);
            } catch (IOException e) {
                IllegalPlacement.LOG.warn("Could not read {}, using defaults", file, e);
                unreadable = true; // keep the user's file rather than overwrite it with defaults
            }
        } else {
            dirty = true; // materialize the file with defaults
        }
    }

    boolean getBoolean(String key, boolean def) {
        String raw = props.getProperty(key);
        if (raw == null) {
            set(key, Boolean.toString(def));
            return def;
        }
        // parseBoolean yields true only for "true" in any case, so a present value such as "yes"
        // reads as false and is left unchanged in the file.
        return Boolean.parseBoolean(raw.trim());
    }

    int getInt(String key, int def, int min, int max) {
        String raw = props.getProperty(key);
        if (raw != null) {
            try {
                // Out-of-range numbers are clamped but not written back, e.g. "100" with range
                // 0..64 returns 64 while the file keeps "100".
                return Math.max(min, Math.min(max, Integer.parseInt(raw.trim())));
            } catch (NumberFormatException ignored) {
                // fall through to the default
            }
        }
        set(key, Integer.toString(def));
        // Reached when the key is missing or not an integer; the set call above replaces malformed
        // text such as "abc" with the default on the next successful save.
        return def;
    }

    double getDouble(String key, double def, double min, double max) {
        String raw = props.getProperty(key);
        if (raw != null) {
            try {
                return Math.max(min, Math.min(max, Double.parseDouble(raw.trim())));
            } catch (NumberFormatException ignored) {
                // fall through to the default
            }
        }
        set(key, Double.toString(def));
        return def;
    }

    void set(String key, String value) {
        // Comparing first keeps dirty false when a value is unchanged, so re-saving identical
        // settings does not rewrite the file.
        if (!value.equals(props.getProperty(key))) {
            props.setProperty(key, value);
            dirty = true;
        }
    }

    void saveIfDirty() {
        if (!dirty || unreadable) return;
        try {
            // Creates the config directory on first run so the writer below can open the file.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                // The whole file is rewritten, so only this header survives as a comment and
                // hand-written comments are lost.
                props.store(writer, header);
            }
            // Left true when writing fails, so a later saveIfDirty call tries again.
            dirty = false;
        } catch (IOException e) {
            IllegalPlacement.LOG.warn("Could not write {}", file, e);
        }
    }
}
