/* Stand-in for Minecraft's DimensionDataStorage (1.21.11); not the game's code. */
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

/** Each saved data is read from <folder>/<id>.snbt on first use, and written there while dirty. */
public class DimensionDataStorage {
    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            try {
                return type.codec().parse(NbtOps.INSTANCE, TagParser.parseCompoundFully(Files.readString(folder.resolve(type.id() + ".snbt")))).getOrThrow();
            } catch (NoSuchFileException e) {
                return type.constructor().get();
            } catch (Exception e) {
                System.out.println("Could not read saved data " + type.id() + ": " + e);
                return type.constructor().get();
            }
        });
    }

    /**
     * Files are written at once on the calling thread as plain SNBT, unlike Minecraft, which hands
     * compressed NBT files to a background writer and waits for it.
     */
    public void saveAndJoin() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<SavedDataType<?>, SavedData> e : cache.entrySet()) {
            if (e.getValue().isDirty()) Files.writeString(folder.resolve(e.getKey().id() + ".snbt"), ((SavedDataType<SavedData>) e.getKey()).codec().encodeStart(NbtOps.INSTANCE, e.getValue()).getOrThrow().toString());
            e.getValue().setDirty(false);
        }
    }
}
