// Stands in for firebase-remoteconfig's ConfigGetParameterHandler statics (not served): the
// patterns of boolean values and the lookups in a cache.
package kf;

import com.google.android.gms.tasks.Task;

import java.util.regex.Pattern;

public final class e_2 {
    /** Texts that count as true. */
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** Texts that count as false. */
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private e_2() {
    }

    /** The value of the key in the cache's config, or null when the cache or the key is absent. */
    public static String d(CacheHolder cache, String key) {
        CacheValue container = b(cache);
        if (container == null || !container.configs.has(key)) {
            return null;
        }
        return container.configs.optString(key);
    }

    /** The cache's config, or null while nothing is cached. */
    public static CacheValue b(CacheHolder cache) {
        Task<CacheValue> task = cache.b();
        return task.isComplete() && task.isSuccessful() ? task.getResult() : null;
    }
}
