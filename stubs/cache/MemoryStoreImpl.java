// Stands in for Coil's internal RealMemoryCache (not public API): a memory cache made of a strong
// store (primary) and a weak store (secondary), each trimmed on memory pressure.
package cache;

import coil.memory.MemoryCache;

public abstract class MemoryStoreImpl implements MemoryCache {
    public final Store primary;
    public final Store secondary;

    protected MemoryStoreImpl(Store primary, Store secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** One of the two stores. */
    public interface Store {
        void trimMemory(int level);
    }
}
