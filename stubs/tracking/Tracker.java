// Stand-in for firebase-perf (not served): its Clock (com.google.firebase.perf.util), under the
// shortened name and case-id constructor the app's PerformanceTrace uses.
package tracking;

public final class Tracker {
    public final int kind;

    public Tracker(int kind) {
        this.kind = kind;
    }

    /** Wall-clock time in milliseconds. */
    public long now() {
        return System.currentTimeMillis();
    }
}
