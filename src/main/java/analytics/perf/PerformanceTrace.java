/*
 * Measures one performance event in two steps: start records the wall-clock start and creates and
 * starts a Firebase Trace named after the event, and stop logs the elapsed milliseconds under the
 * VAMP tag and then stops that trace. The fields carry state between the two calls, so start must
 * run first; before it, startTime is 0 and trace is null.
 */
package analytics.perf;

import app.perf.PerfLogger;
import timber.log.Timber;
import ch.nzz.vamp.analytics.Performance;
import clock.ClockProvider;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import timber.log.Timber;
import perfconfig.PerfConfig;
import com.google.firebase.FirebaseApp;
import tracking.Tracker;
import transport.TransportManagerProvider;
import kotlin.jvm.internal.Intrinsics;

public final class PerformanceTrace {
    public final Performance.Event event;
    public long startTime;
    public Trace trace;

    public PerformanceTrace(Performance.Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
        PerfLogger perfLogger = PerfConfig.logger;
        PerfConfig perfConfig = (PerfConfig) FirebaseApp.getInstance().get(PerfConfig.class);
        String eventName = this.event.getEventName();
        this.trace = new Trace(eventName, TransportManagerProvider.instance, new Tracker(3), ClockProvider.get(), GaugeManager.getInstance());
        this.trace.start();
    }

    public final void stop() {
        Timber.Forest logger = Timber.Forest;
        logger.tag("VAMP");
        logger.d("PERFORMANCE - " + this.event.getEventName() + " elapsedTime: " + (System.currentTimeMillis() - this.startTime));
        Trace trace = this.trace;
        // Guards against stop being called before start, when no trace exists yet.
        if (trace != null) {
            trace.stop();
        }
    }
}
