package io.github.rentavia.illegalplacement.lock;

/** Implemented onto {@code ServerLevel} by a mixin. */
public interface LockHolder {

    /**
     * Returns the lock store of this level.
     */
    LockStore illegalplacement$getLocks();
}
