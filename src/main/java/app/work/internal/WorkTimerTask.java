/*
 * Fires the timeout for one work id. Under the timer's lock it claims its own entry, and only if
 * that entry was still present does it take the listener and post an AlarmRunnable to that
 * listener's executor. If stopTimer or an earlier run already removed the entry, it only reaches
 * the log branch.
 */
package app.work.internal;

import app.work.alarm.AlarmCallback;
import app.work.alarm.AlarmRunnable;
import app.work.model.WorkGenerationalId;

import java.util.Objects;

import androidx.work.Logger;

public final class WorkTimerTask implements Runnable {

    public final WorkTimer timers;
    public final WorkGenerationalId workGenerationalId;

    public WorkTimerTask(WorkTimer timers,
                         WorkGenerationalId workGenerationalId) {
        this.timers = timers;
        this.workGenerationalId = workGenerationalId;
    }

    @Override
    public void run() {
        synchronized (timers.lock) {
            if (timers.timerTasks.remove(workGenerationalId) != null) {
                JobTracker listener = timers.timerListeners.remove(workGenerationalId);
                if (listener != null) {
                    // The cast requires every listener registered here to be an AlarmCallback; any
                    // other JobTracker raises a ClassCastException.
                    AlarmCallback callback = (AlarmCallback) listener;
                    Logger.get();
                    Objects.toString(workGenerationalId);
                    callback.executor.execute(new AlarmRunnable(callback, 3));
                }
            } else {
                Logger.get();
                String.format("Timer with %s is already marked as complete.",
                        workGenerationalId);
            }
        }
    }
}
