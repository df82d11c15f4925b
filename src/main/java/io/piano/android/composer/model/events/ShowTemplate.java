/*
 * Holds the data for showing a template and answers DisplayConfig's questions from it: mode()
 * returns c, isCancelable() returns f and webViewId() returns d. Every field is final and is set
 * once by the constructor.
 */
package io.piano.android.composer.model.events;

import bridge.DisplayConfig;
import events.ComposerEvent;
import io.piano.android.composer.model.DelayBy;
import io.piano.android.composer.model.DisplayMode;

/**
 * Stand-in for the Piano Composer SDK's "show template" event data (Piano is not served), kept
 * beside the app's code because it is the app's display config (bridge.DisplayConfig): the
 * template's ids (a, b), how it is displayed (c), the container of an inline template (d), its delay
 * (e), whether it has a close button (f) and its address (g).
 */
public final class ShowTemplate extends ComposerEvent implements DisplayConfig {
    public final String a;
    public final String b;
    public final DisplayMode c;
    public final String d;
    public final DelayBy e;
    public final boolean f;
    public final String g;

    /**
     * Stores each argument as given, in the order the parameters are declared; no value is
     * checked, so any of the references may be null.
     */
    public ShowTemplate(String a, String b, DisplayMode c, String d, DelayBy e, boolean f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public DisplayMode mode() {
        return c;
    }

    /** A template with a close button may be cancelled. */
    @Override
    public boolean isCancelable() {
        return f;
    }

    @Override
    public String webViewId() {
        return d;
    }
}
