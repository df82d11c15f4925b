package app.locks;

import locking.ItemCollector;

/**
 * Selector that takes no locks, registered under the name NO_LOCKS.
 */
public final class NoLocks extends RegionSelector {
    public NoLocks() {
        super("NO_LOCKS", ItemCollector.DEFAULT);
    }

    // Without locks every re-entry is reported as a recursion with no value.
    @Override
    public ComputeResult createLock(Object key, String debugText) {
        return new ComputeResult(null, true);
    }
}
