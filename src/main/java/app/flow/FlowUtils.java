/*
 * Enforces a statement budget on a script run by keeping a counter in the run's scope.
 */
package app.flow;

import com.google.android.gms.internal.measurement.g_2;

import app.work.model.CompositeHelper;

/**
 * The instruction count of the measurement SDK's script interpreter (play-services-measurement,
 * obfuscated internals), kept beside the app's code because it works on the interpreter's scope
 * (app.work.model.CompositeHelper).
 */
public final class FlowUtils {
    private FlowUtils() {
    }

    /**
     * Counts one more statement in the scope's "runtime.counter"; more than a million statements end
     * the run.
     */
    public static void verify(CompositeHelper scope) {
        // lookup must return a g_2 under that name, or the cast throws ClassCastException.
        double count = ((g_2) scope.lookup("runtime.counter")).value + 1.0d;
        // The check comes before the store, so the counter never goes past 1,000,000: at 1,000,000
        // the next call computes 1,000,001 and throws without writing it.
        if (count > 1000000.0d) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        // A new g_2 replaces the old counter value on every call.
        scope.assign("runtime.counter", new g_2(count));
    }
}
