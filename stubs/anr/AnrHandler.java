// Stand-in for facebook-core's ANRHandler (com.facebook.internal.instrument.anrreport, not public
// API), under the name the shared dispatcher (app/dispatch/Dispatcher) starts.
package anr;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnrHandler {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static volatile int reportsSent;

    private AnrHandler() {
    }

    /**
     * Only counts calls and sends no stored reports.
     */
    public static void sendReports() {
        reportsSent++;
    }
}
