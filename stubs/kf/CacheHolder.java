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

    public synchronized void put(CacheValue value) {
        cachedPromise = Tasks.forResult(value);
    }
}
