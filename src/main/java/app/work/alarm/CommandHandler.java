/*
 * processCommand keys each intent by its KEY_WORKSPEC_ID extra: a completion action deletes that
 * id's entry, any other action stores the intent, and an intent without the extra is ignored.
 */
package app.work.alarm;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Processes the commands of a {@link CommandDispatcher}; pending holds, by work id, the commands
 * whose work has not yet reported completion.
 */
public final class CommandHandler {
    public static final String ACTION_EXECUTION_COMPLETED = "ACTION_EXECUTION_COMPLETED";
    public static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";

    public final Object lock = new Object();
    public final Map<String, Intent> pending = new HashMap<>();

    public void processCommand(Intent intent, int startId, CommandDispatcher dispatcher) {
        String workSpecId = intent.getStringExtra(KEY_WORKSPEC_ID);
        if (workSpecId == null) {
            return;
        }
        // pending is a plain HashMap, so every read and write must hold lock, as done here.
        synchronized (lock) {
            if (ACTION_EXECUTION_COMPLETED.equals(intent.getAction())) {
                pending.remove(workSpecId);
            } else {
                // A later command for the same id replaces the earlier one.
                pending.put(workSpecId, intent);
            }
        }
    }
}
