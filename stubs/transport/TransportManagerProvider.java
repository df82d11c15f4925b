// Stand-in for firebase-perf (not served): its TransportManager, under the shortened name the
// app's PerformanceTrace uses. Firebase's servers are not reached: finished traces are kept here.
package transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransportManagerProvider {
    public static final TransportManagerProvider instance = new TransportManagerProvider();

    /** One finished trace: its name, start (epoch milliseconds) and duration in milliseconds. */
    public static final class TraceMetric {
        public final String name;
        public final long startTime;
        public final long duration;

        TraceMetric(String name, long startTime, long duration) {
            this.name = name;
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    private final List<TraceMetric> sent = new ArrayList<>();

    private TransportManagerProvider() {
    }

    public synchronized void log(String name, long startTime, long duration) {
        // Traces pile up in memory without limit and are never cleared, whereas firebase-perf's
        // TransportManager sends each one on.
        sent.add(new TraceMetric(name, startTime, duration));
    }

    /** The traces logged so far, oldest first. */
    public synchronized List<TraceMetric> getSentTraces() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
