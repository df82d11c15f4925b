// Stands in for kotlin-reflect's LockBasedStorageManager (kotlin.reflect.jvm.internal.impl.storage,
// internal), under the name the merged class app.airship.util.PreferenceDao uses: it makes values
// computed once, under its lock.
package app.storage;

import kotlin.jvm.functions.Function0;

public class LockingValueStorage {
    final Object lock = new Object();

    public LazyValue createLazyValue(Function0 compute) {
        return new LazyValue(this, compute);
    }
}
