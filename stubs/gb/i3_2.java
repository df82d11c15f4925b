// Stand-in for Airship (com.urbanairship, not served): the SDK's shared runnables, under the
// shortened name the code uses; the kind picks the body. Kind 2 runs an operation of the retrying
// executor and, when it asks for a retry, runs it again after the backoff (doubled each time, at
// most RetryingExecutor.MAX_BACKOFF_MILLIS).
package gb;

import ni.RetryingExecutor;
import ni.q_2;

public final class i3_2 implements Runnable {
    private final RetryingExecutor executor;
    private final q_2 operation;
    private final long backoffMillis;
    private final int kind;

    public i3_2(RetryingExecutor executor, q_2 operation, long backoffMillis, int kind) {
        this.executor = executor;
        this.operation = operation;
        this.backoffMillis = backoffMillis;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown runnable " + kind);
        }
        if (operation.run() == q_2.RETRY) {
            long next = Math.min(backoffMillis * 2, RetryingExecutor.MAX_BACKOFF_MILLIS);
            executor.schedule(new i3_2(executor, operation, next, 2), backoffMillis);
        }
    }
}
