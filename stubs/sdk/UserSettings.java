// Stand-in for facebook-core's UserSettingsManager (com.facebook), under the name the shared
// dispatcher (app/dispatch/Dispatcher) asks whether the user allows logging.
package sdk;

public final class UserSettings {
    public static volatile boolean loggingAllowed;

    private UserSettings() {
    }

    public static boolean isLoggingAllowed() {
        return loggingAllowed;
    }
}
