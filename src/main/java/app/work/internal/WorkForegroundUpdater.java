/*
 * Holds what a database-backed ForegroundUpdater uses: the work spec DAO, the work task executor
 * and a main thread dispatcher, all fixed at construction.
 */
package app.work.internal;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import app.executor.MainThreadDispatcher;
import androidx.work.impl.model.WorkSpecDao;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import worker.ForegroundUpdater;
import androidx.work.Logger;

/**
 * A {@link ForegroundUpdater} backed by the work database.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {

    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;
    public final MainThreadDispatcher notifier;

    static {
        // Runs once when the class loads to derive a logger tag; the returned tag is not stored.
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(@NonNull WorkDatabase workDatabase,
                                 @NonNull TaskExecutor workTaskExecutor,
                                 @NonNull MainThreadDispatcher notifier) {

        this.taskExecutor = workTaskExecutor;
        this.notifier = notifier;
        // The DAO is fetched once here and reused for the object's whole lifetime.
        workSpecDao = workDatabase.workSpecDao();
    }

}
