// Stand-in for Airship (com.urbanairship, not served): the completion of an action run, under the
// name the shared dispatcher (app/dispatch/Dispatcher) calls.
package ch;

import messages.ActionResult;

public final class ResetAction {
    /** The result of the last finished run. */
    public static volatile ActionResult lastResult;

    private ResetAction() {
    }

    /** Finishes the running action with result. */
    public static void finish(ActionResult result) {
        lastResult = result;
    }
}
