package work.tracking;

import android.support.v4.media.session.m_2;

import logging.Logger2;

import java.util.HashMap;

/**
 * Holds a scheduler, a session and a map of pending work keyed as the caller chooses; the map
 * starts empty.
 */
public final class DelayedWorkTracker {
    public static final int INITIAL_COUNT = 0;
    public final Tracker scheduler;

    public final m_2 session;
    public final HashMap pendingWork;

    static {
        // Runs once when the class is first loaded, before any instance exists.
        Logger2.createTag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(Tracker scheduler, m_2 session) {
        this.scheduler = scheduler;
        this.session = session;
        pendingWork = new HashMap<>();
    }
}
