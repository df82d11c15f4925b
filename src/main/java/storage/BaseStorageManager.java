/*
 * Each call returns a new MemoizedFunctionImpl with its own empty cache, so functions never share
 * results.
 */
package storage;

import kotlin.jvm.functions.Function1;

/**
 * A storage manager whose memoized functions keep their results in memory.
 */
public class BaseStorageManager implements StorageManager {
    public MemoizedFunction createMemoizedFunction(Function1 compute) {
        return new MemoizedFunctionImpl(compute);
    }
}
