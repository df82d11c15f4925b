// Stand-in for firebase-perf (not served): its Trace (com.google.firebase.perf.metrics), with the
// internal constructor that the app's PerformanceTrace calls. A stopped trace is handed to the
// transport stand-in instead of Firebase's servers.
package com.google.firebase.perf.metrics;

import clock.ClockProvider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import tracking.Tracker;
import transport.TransportManagerProvider;

/** One named, timed measurement: start() and stop() bound it; a second stop is ignored. */
public class Trace {
    private final String name;
    private final TransportManagerProvider transportManager;
    private final Tracker clock;
    private long startTime = -1;
    private long endTime = -1;

    /**
     * appStateMonitor and gaugeManager are ignored here, so no app state or gauge data joins the
     * trace, unlike firebase-perf's Trace, which uses both.
     */
    public Trace(String name, TransportManagerProvider transportManager, Tracker clock, ClockProvider appStateMonitor,
            GaugeManager gaugeManager) {
        this.name = name;
        this.transportManager = transportManager;
        this.clock = clock;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime < 0) {
            startTime = clock.now();
        }
    }

    /** Ends a started trace and sends it with its duration in milliseconds. */
    public void stop() {
        if (startTime < 0 || endTime >= 0) {
            return;
        }
        endTime = clock.now();
        transportManager.log(name, startTime, endTime - startTime);
    }
}
