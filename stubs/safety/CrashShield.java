// Stand-in for facebook-core's CrashShieldHandler under the names the merged class
// android.support.v4.media.e_2 calls; the served class does the work.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashShield {
    private CrashShield() {
    }

    /** Whether the object threw before and is switched off. */
    public static boolean isBlocked(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void report(Object o, Throwable e) {
        CrashShieldHandler.handleThrowable(e, o);
    }
}
