// Stand-in for facebook-core's CrashShieldHandler (com.facebook.internal.instrument.crashshield, not
// public API), under the names the shared dispatcher (app/dispatch/Dispatcher) uses: a class that
// threw is switched off from then on.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FailSafe {
    public static volatile boolean enabled;
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<>());

    private FailSafe() {
    }

    public static boolean isDisabled(Object o) {
        return crashing.contains(o);
    }

    public static void handle(Object o, Throwable e) {
        if (enabled) {
            crashing.add(o);
        }
        Log.w("CrashShield", "Caught in " + o, e);
    }
}
