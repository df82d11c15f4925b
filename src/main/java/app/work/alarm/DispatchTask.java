/*
 * Runs one step of a command dispatcher's loop: mode 0 processes the head command under a wake
 * lock, and any other mode checks for completion. After each processed command it posts a mode 1
 * task to the dispatcher's executor. That task dequeues the command, then either starts the next
 * one or, once no commands, queue work or scheduler entries remain, tells the service that all
 * commands are done.
 */
package app.work.alarm;

import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.Logger;
import androidx.work.impl.utils.WakeLocks;

public final class DispatchTask implements Runnable {

    public final int mode;
    public final CommandDispatcher dispatcher;

    /**
     * Creates a new {@link DispatchTask}.
     */
    public DispatchTask(CommandDispatcher dispatcher, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                runDispatchCommands();
                break;

            default:
                runCheckForCompletion();
                break;
        }
    }

    private void runDispatchCommands() {
        synchronized (dispatcher.commands) {
            // The head is only read here, not removed; removal waits for the completion check, so
            // the command stays at the head while it runs.
            dispatcher.currentCommand = (Intent) dispatcher.commands.get(0);
        }

        Intent intent = dispatcher.currentCommand;
        if (intent != null) {
            String action = intent.getAction();
            int startId = dispatcher.currentCommand.getIntExtra("KEY_START_ID", 0);
            Logger.get();
            // The tag names the command, for example action A with start id 3 gives "A (3)".
            String lockTag = action + " (" + startId + ")";
            PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(dispatcher.context, lockTag);
            try {
                Logger.get();
                wakeLock.acquire();

                dispatcher.commandQueue.processCommand(dispatcher.currentCommand, startId, dispatcher);

            } catch (Throwable th) {
                Logger logger3 = Logger.get();
                // Errors are logged and not rethrown
                logger3.error(CommandDispatcher.TAG, "Unexpected error in onHandleIntent", th);
            } finally {
                // The completion check is posted even when processing throws, so the command is
                // still dequeued and the next one can start.
                Logger.get();
                wakeLock.release();
                dispatcher.dispatcherContext.executor
                        .execute(new DispatchTask(dispatcher, 1));
            }
        }
    }

    private void runCheckForCompletion() {
        Logger.get();
        CommandDispatcher.ensureStarted();
        synchronized (dispatcher.commands) {
            if (dispatcher.currentCommand != null) {
                Logger.get();
                // The head must be the command just processed; any other command here throws
                // IllegalStateException.
                if (!dispatcher.commands.remove(0).equals(dispatcher.currentCommand)) {
                    throw new IllegalStateException("Dequeue-d command is not the first.");
                }
                dispatcher.currentCommand = null;
            }
            // Check if we have commands left to process.

            boolean isCommandQueueProcessing;
            synchronized (dispatcher.commandQueue.lock) {
                isCommandQueueProcessing = !dispatcher.commandQueue.pending.isEmpty();
            }
            // The callback is notified only when the commands, the command queue's pending work
            // and the scheduler store entries are all empty.
            if (!isCommandQueueProcessing && dispatcher.commands.isEmpty()) {
                boolean hasPendingCommands;
                synchronized (dispatcher.dispatcherContext.schedulerStore.lock) {
                    hasPendingCommands = !dispatcher.dispatcherContext.schedulerStore.entries.isEmpty();
                }
                if (!hasPendingCommands) {
                    Logger.get();
                    // exit check, no pending work, no pending commands.
                    if (dispatcher.callback != null) {
                        ((SystemAlarmService) dispatcher.callback).onAllCommandsCompleted();
                    }
                    return;
                }
            }
            // If no commands remain but work is still pending, this task ends without starting
            // anything or notifying the callback.
            if (!dispatcher.commands.isEmpty()) {
                dispatcher.processNext();
            }
        }
    }
}
