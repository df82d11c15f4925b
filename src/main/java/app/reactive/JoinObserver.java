/*
 * Merges two sources into one downstream observer, locking on the downstream object so calls from
 * both sources never overlap. Both sources share the remaining counter.
 */
package app.reactive;

public final class JoinObserver implements TaskFunction {
    public final TaskFunction downstream;
    public final java.util.concurrent.atomic.AtomicInteger remaining;

    public JoinObserver(TaskFunction downstream, java.util.concurrent.atomic.AtomicInteger remaining) {
        this.downstream = downstream;
        this.remaining = remaining;
    }

    // Completes downstream once both sources have completed.
    @Override
    public void onComplete() {
        synchronized (this.downstream) {
            // SelectOperator starts the counter at 0: the first completion gives 1 and is
            // swallowed, the second gives 2 and completes downstream, and any later one gives 3 or
            // more and is ignored.
            if (remaining.incrementAndGet() == 2) {
                downstream.onComplete();
            }
        }
    }

    @Override
    public void onNext(Object value) {
        synchronized (this.downstream) {
            downstream.onNext(value);
        }
    }
}
