/*
 * Caches compute's result per argument with double-checked locking. A lock-free map read comes
 * first; on a miss the map is read again and the value computed while holding the instance's lock.
 * A null argument makes ConcurrentHashMap throw NullPointerException.
 */
package storage;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the result for each argument; a result is computed under the function's lock, so two
 * callers with the same argument get the same result.
 */
public final class MemoizedFunctionImpl implements MemoizedFunction {
    /**
     * A sentinel for null results, because ConcurrentHashMap cannot store null and a null from get
     * means "not cached".
     */
    private static final Object NULL_VALUE = new Object();

    private final Function1 compute;
    private final ConcurrentHashMap<Object, Object> cache = new ConcurrentHashMap<>();

    public MemoizedFunctionImpl(Function1 compute) {
        this.compute = compute;
    }

    public Object invoke(Object argument) {
        Object value = cache.get(argument);
        if (value == null) {
            synchronized (this) {
                value = cache.get(argument);
                if (value == null) {
                    // If compute throws, nothing is stored and the next call computes again; calls
                    // for other uncached arguments wait on the lock meanwhile.
                    Object computed = compute.invoke(argument);
                    value = computed == null ? NULL_VALUE : computed;
                    cache.put(argument, value);
                }
            }
        }
        return value == NULL_VALUE ? null : value;
    }
}
