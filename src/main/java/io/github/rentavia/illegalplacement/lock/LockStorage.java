package io.github.rentavia.illegalplacement.lock;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Keeps one {@link LockStore} per dimension in that world's own data storage. */
public final class LockStorage {

    /**
     * Data is stored under FILE_ID and read through LockStore.CODEC, with a fresh LockStore as the
     * default.
     */
    private static final SavedDataType<LockStore> TYPE = new SavedDataType<>(
            LockStore.FILE_ID, LockStore::new, LockStore.CODEC, null);

    private LockStorage() {}

    public static LockStore get(ServerLevel level) {
        // If the dimension has no saved locks yet, an empty store is created and returned.
        return level.getDataStorage().computeIfAbsent(TYPE);
    }
}
