/*
 * A holder of the five objects a shown banner layout works with. Every field is final and set once
 * in the constructor, so a layout that needs another timer, scope or listener gets a new instance.
 * Events leave through Reporter and dismissal through Listener.
 */
package app.modal;

import com.urbanairship.android.layout.reporting.m_2;
import com.urbanairship.android.layout.ui.DisplayTimer;

import kotlinx.coroutines.CoroutineScope;

/**
 * What a shown banner layout works with: its display timer, where it reports events, the listener
 * told when it is dismissed, its layout data and the scope its jobs run in.
 */
public final class ActivityProvider {
    public final DisplayTimer timer;
    public final Reporter reporter;
    public final Listener listener;
    public final Object layoutData;
    public final CoroutineScope scope;

    /**
     * No argument is checked; a null passed here stays null.
     */
    public ActivityProvider(DisplayTimer timer, Reporter reporter, Listener listener, Object layoutData, CoroutineScope scope) {
        this.timer = timer;
        this.reporter = reporter;
        this.listener = listener;
        this.layoutData = layoutData;
        this.scope = scope;
    }

    /** Receives the layout's events with the layout data they belong to. */
    public interface Reporter {
        void report(Object event, m_2 data);
    }

    /** Told when the layout is dismissed. */
    public interface Listener {
        void onDismissed(Object layoutData);
    }
}
