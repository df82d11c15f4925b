// Stand-in for facebook-core's CrashShieldHandler (com.facebook.internal.instrument.crashshield, not
// public API), under the name the shared runnable (app/tasks/RunnableAction) uses: an object that threw
// is switched off from then on.
package crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    /**
     * Only marks the object and logs, while the Facebook handler can also save a crash report of
     * the throwable.
     */
    public static void handleThrowable(Object o, Throwable e) {
        crashing.add(o);
        Log.w("CrashShield", "Caught in " + o, e);
    }
}
