// Stand-in for firebase-perf (not served): its GaugeManager (com.google.firebase.perf.session.
// gauges), which samples CPU and memory while traces run. Plain stand-in: it samples nothing.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
