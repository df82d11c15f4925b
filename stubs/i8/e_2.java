// Stands in for a lambda class of the Firebase SDKs (obfuscated, not public API), picked by case
// id. Case 3: firebase-remoteconfig's fetch step, which fetches unless the cached config is
// younger than the minimum interval.
package i8;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import kf.CacheValue;

public final class e_2 implements Continuation<CacheValue, Task<CacheValue>> {
    private final int kind;
    private final long value;
    private final Object owner;

    public e_2(int kind, long value, Object owner) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public Task<CacheValue> then(Task<CacheValue> task) {
        switch (kind) {
            case 3:
                return ((ConfigFetchHandler) owner).fetchIfCacheExpiredAndNotThrottled(task, value);
            default:
                throw new IllegalArgumentException("No case " + kind);
        }
    }
}
