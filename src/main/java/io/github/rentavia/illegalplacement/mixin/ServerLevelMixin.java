package io.github.rentavia.illegalplacement.mixin;

import io.github.rentavia.illegalplacement.lock.LockHolder;
import io.github.rentavia.illegalplacement.lock.LockStorage;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.server.PasteTicks;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes every ServerLevel a LockHolder that hands out its own LockStore.
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin implements LockHolder {

    /**
     * One instance is shared by all levels. It is only returned before the chunk source exists and
     * is never stored in the per-level cache.
     */
    @Unique
    private static final LockStore ILLEGALPLACEMENT$EMPTY = new LockStore();
    // Lazily resolved cache of the level's LockStore.
    @Unique
    private LockStore illegalplacement$locks;

    @Override
    public LockStore illegalplacement$getLocks() {
        LockStore store = illegalplacement$locks;
        if (store == null) {
            ServerLevel self = (ServerLevel) (Object) this;
            // While the chunk source isn't assigned yet, return a shared empty store WITHOUT
            // caching it, so the real one is resolved once it is available.
            if (self.getChunkSource() == null) return ILLEGALPLACEMENT$EMPTY;
            // Resolved once per level and then cached, so later calls skip the LockStorage lookup.
            store = LockStorage.get(self);
            illegalplacement$locks = store;
        }
        return store;
    }

    /**
     * Runs at TAIL, so paste settling happens after the rest of this level's tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void illegalplacement$settlePaste(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        PasteTicks.tick((ServerLevel) (Object) this);
    }
}
