/*
 * A TaskCallback whose apply, for kind 21 and every other kind, casts input to TaskFunction, calls
 * its onComplete and returns a new TaskCompletionSource.
 */
package callbacks;

import app.reactive.TaskCallback;
import app.reactive.TaskCompletionSource;
import app.reactive.TaskFunction;

/**
 * A callback of several small forms, told apart by kind. Kind 21 is the source of an empty
 * stream: it completes the observer at once and hands back a subscription with nothing to undo.
 */
public final class EmptyCallback implements TaskCallback {
    public final int kind;

    public EmptyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 21:
            default:
                ((TaskFunction) input).onComplete();
                return new TaskCompletionSource();
        }
    }
}
