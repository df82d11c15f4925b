// Stand-in for Airship (not served): its analytics event helper that writes a duration in
// seconds (com.urbanairship.analytics.Event), under the shortened name the app's files use.
package tasks;

import java.util.Locale;

public final class LoginViewModel {
    private LoginViewModel() {
    }

    /** Milliseconds as seconds with three decimals, for example 1500 gives "1.500". */
    public static String formatTime(long milliseconds) {
        return String.format(Locale.US, "%.3f", milliseconds / 1000.0);
    }
}
