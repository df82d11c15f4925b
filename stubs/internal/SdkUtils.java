// Stand-in for facebook-core's Utility checks (com.facebook.internal, not public API), under the name
// the shared dispatcher (app/dispatch/Dispatcher) calls: whether the SDK's data processing is off.
package internal;

public final class SdkUtils {
    public static volatile boolean dataProcessingRestricted;

    private SdkUtils() {
    }

    public static boolean isDisabled() {
        return dataProcessingRestricted;
    }
}
