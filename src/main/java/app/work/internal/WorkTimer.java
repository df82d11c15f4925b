package app.work.internal;

import android.support.v4.media.session.m_2;

import androidx.annotation.NonNull;

import app.work.model.WorkGenerationalId;

import java.util.HashMap;
import java.util.Objects;

import worker.Logger2;

/**
 * Keeps the pending timer tasks and their listeners by work id.
 */
public final class WorkTimer {

    public final m_2 executor;

    /**
     * Both maps share the same keys and are guarded by lock, including when WorkTimerTask reads
     * them.
     */
    public final HashMap<WorkGenerationalId, WorkTimerTask> timerTasks = new HashMap<>();
    public final HashMap<WorkGenerationalId, JobTracker> timerListeners =
            new HashMap<>();
    public final Object lock = new Object();

    public WorkTimer(@NonNull m_2 runnableScheduler) {
        executor = runnableScheduler;
    }

    /**
     * An unknown or already fired id is a no-op.
     */
    public void stopTimer(WorkGenerationalId id) {
        synchronized (lock) {
            WorkTimerTask existing = timerTasks.remove(id);
            if (existing != null) {
                Logger2.get();
                Objects.toString(id);
                // The listener is dropped only when a task was pending, keeping both maps in step.
                timerListeners.remove(id);
            }
        }
    }

    static {
        Logger2.tag("WorkTimer");
    }
}
