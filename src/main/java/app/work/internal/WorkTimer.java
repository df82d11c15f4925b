/*
 * Tracks pending timer tasks and their listeners in two maps keyed by work id, both guarded by one
 * lock. stopTimer removes the entries for an id, and WorkTimerTask.run removes the same entries
 * when it fires, so whichever takes the lock first wins.
 */
package app.work.internal;

import androidx.work.RunnableScheduler;

import androidx.annotation.NonNull;

import app.work.model.WorkGenerationalId;

import java.util.HashMap;
import java.util.Objects;

import androidx.work.Logger;

/**
 * Keeps the pending timer tasks and their listeners by work id.
 */
public final class WorkTimer {

    public final RunnableScheduler executor;

    public final HashMap<WorkGenerationalId, WorkTimerTask> timerTasks = new HashMap<>();
    public final HashMap<WorkGenerationalId, JobTracker> timerListeners =
            new HashMap<>();
    /**
     * Shared with WorkTimerTask, which synchronizes on it while touching both maps.
     */
    public final Object lock = new Object();

    public WorkTimer(@NonNull RunnableScheduler runnableScheduler) {
        executor = runnableScheduler;
    }

    public void stopTimer(WorkGenerationalId id) {
        synchronized (lock) {
            WorkTimerTask existing = timerTasks.remove(id);
            // A listener is removed only when a task was still registered for the id.
            if (existing != null) {
                Logger.get();
                Objects.toString(id);
                timerListeners.remove(id);
            }
        }
    }

    static {
        Logger.tagWithPrefix("WorkTimer");
    }
}
