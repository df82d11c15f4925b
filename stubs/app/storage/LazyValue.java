// Stands in for kotlin-reflect's LockBasedStorageManager.LockBasedLazyValue (kotlin.reflect.jvm.
// internal.impl.storage, internal), under the name the merged class app.airship.util.PreferenceDao
// uses: a value computed on first use, under the storage's lock, and kept.
package app.storage;

import kotlin.jvm.functions.Function0;

public class LazyValue implements Function0<Object> {
    private final LockingValueStorage storage;
    private Function0 compute;
    private Object value;

    public LazyValue(LockingValueStorage storage, Function0 compute) {
        this.storage = storage;
        this.compute = compute;
    }

    @Override
    public Object invoke() {
        synchronized (storage.lock) {
            if (compute != null) {
                value = compute.invoke();
                compute = null;
            }
            return value;
        }
    }
}
