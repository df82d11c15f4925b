/*
 * Pairs an executor with the action that stops one delayed work; AlarmRunnable calls stopWork when
 * it runs.
 */
package app.work.alarm;

import app.work.internal.JobTracker;

import java.util.concurrent.Executor;

/**
 * Handles the time limit of one delayed work: when it is reached, the work is stopped on the
 * callback's executor.
 */
public final class AlarmCallback implements JobTracker {
    public final Executor executor;
    private final Runnable stopWork;

    public AlarmCallback(Executor executor, Runnable stopWork) {
        this.executor = executor;
        this.stopWork = stopWork;
    }

    /**
     * Runs the stop action on whatever thread calls it; getting onto executor is up to the caller.
     */
    public void stopWork() {
        stopWork.run();
    }
}
