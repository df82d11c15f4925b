/*
 * Holds running performance traces keyed by URL and event. finishEvent stops the matching trace
 * when one exists and removes the key either way, so a second call for the same pair does nothing.
 */
package app.webview;

import ch.nzz.vamp.analytics.Performance;

import analytics.perf.PerformanceTrace;

import java.util.LinkedHashMap;

public final class WebViewPerformanceTracker {

    public final LinkedHashMap<kotlin.Pair, PerformanceTrace> pendingEvents = new LinkedHashMap<>();

    public final void finishEvent(String url, Performance.Event event) {
        kotlin.Pair key = new kotlin.Pair(url, event);

        PerformanceTrace trace = pendingEvents.get(key);
        if (trace != null) {
            trace.stop();
        }

        pendingEvents.remove(key);
    }
}
