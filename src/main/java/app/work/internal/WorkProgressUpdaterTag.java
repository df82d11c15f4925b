package app.work.internal;

import androidx.work.Logger;

/**
 * Registers the logger tag for work progress updates.
 */
public final class WorkProgressUpdaterTag {

    static {
        // Runs once on class load; the class has no other members.
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
