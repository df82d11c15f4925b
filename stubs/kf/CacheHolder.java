// Stands in for firebase-remoteconfig's ConfigCacheClient (not served): the in-memory cache of
// one config file, shared per file name.
package kf;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class CacheHolder {
    public static final Map<String, CacheHolder> cache = new HashMap<>();

    /** The last config put into the cache, as a finished task. */
    public Task<CacheValue> cachedPromise;
    /** Where writes of the config run. */
    public final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** The config last written to the holder's storage (kept in memory in this stand-in). */
    public CacheValue written;

    /** The cache for a file name, made on first use. */
    public static synchronized CacheHolder forFile(String fileName) {
        CacheHolder holder = cache.get(fileName);
        if (holder == null) {
            holder = new CacheHolder();
            cache.put(fileName, holder);
        }
        return holder;
    }

    /** The cached config; a task with a null result while nothing was put. */
    public synchronized Task<CacheValue> b() {
        if (cachedPromise == null) {
            cachedPromise = Tasks.forResult(null);
        }
        return cachedPromise;
    }

    /** Writes the config to the holder's storage; put() then makes it the cached one. */
    public synchronized void write(CacheValue value) {
        written = value;
    }

    public synchronized void put(CacheValue value) {
        cachedPromise = Tasks.forResult(value);
    }
}
