package app.work.internal;

import worker.Logger2;

/**
 * Registers the logger tag for work progress updates.
 */
public final class WorkProgressUpdaterTag {

    static {
        // Runs once on class load; the class has no other members.
        Logger2.tag("WorkProgressUpdater");
    }
}
