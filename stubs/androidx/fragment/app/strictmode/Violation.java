// Stand-in for androidx.fragment's strict-mode Violation (fragment 1.4+; the build pins fragment
// 1.3.6, which has none), under the name the shared runnable (app/tasks/RunnableAction, kind 3)
// throws: a fragment policy violation.
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
