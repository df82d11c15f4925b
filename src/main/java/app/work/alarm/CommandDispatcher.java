/*
 * Holds the queued command intents, the one being handled, a CommandHandler and the dispatcher
 * context. processNext posts a DispatchTask of kind 0 to that context's executor, so the
 * processing runs on whatever thread the executor uses. ensureStarted is a static check that
 * callers run before work that must stay on the main thread.
 */
package app.work.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the alarm commands and processes them one at a time through {@link DispatchTask}s.
 * callback, when set, is the service told once no work is left.
 */
public final class CommandDispatcher {
    public static final String TAG = Logger.tagWithPrefix("SystemAlarmDispatcher");

    public final Context context;
    public final List<Intent> commands = new ArrayList<>();
    public Intent currentCommand;
    public final CommandHandler commandQueue = new CommandHandler();
    public final DispatcherContext dispatcherContext;
    public Object callback;

    public CommandDispatcher(Context context, DispatcherContext dispatcherContext) {
        this.context = context;
        this.dispatcherContext = dispatcherContext;
    }

    /** The completion check runs on the main thread only. */
    public static void ensureStarted() {
        // Compares the main looper's thread with the current thread, so a call from any other
        // thread throws IllegalStateException before anything else happens.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Needs to be invoked on the main thread.");
        }
    }

    /** Posts the processing of the head command. */
    public void processNext() {
        // Each call posts a fresh task, so two quick calls queue two tasks on the executor.
        dispatcherContext.executor.execute(new DispatchTask(this, 0));
    }
}
