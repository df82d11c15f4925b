// Stands in for the comScore analytics SDK (com.comscore:android-analytics, not served): the
// static entry point. It keeps the configuration and counts starts and view events; nothing is sent.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;
    private static int viewEvents;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The context is ignored and nothing starts, unlike comScore's start, which uses it to begin
     * collecting.
     */
    public static void start(Context context) {
        started = true;
    }

    public static void notifyViewEvent() {
        if (started) {
            viewEvents++;
        }
    }
}
