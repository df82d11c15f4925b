/*
 * A Task Continuation whose then returns null for every kind without reading the task. Because
 * getResult is never called, a failure of the task is not rethrown, and the next step sees a plain
 * null result.
 */
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * A task continuation told apart by kind. Kind 16 ends a chain step: whatever the task gave, the
 * step yields null, so a failure does not carry on to the next step.
 */
public final class TaskStep implements Continuation {
    public final Object owner;
    public final int kind;

    public TaskStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 16:
            default:
                return null;
        }
    }
}
