/*
 * Runnable scheduled by other operators. Kind 0 performs a deferred SubscribeMapper subscription:
 * value is the downstream observer, and the new subscription is added to the container. Other
 * kinds run value as a Runnable unless the disposable has been disposed first.
 */
package app.reactive;

public final class TaskRunnable implements Runnable {
    public final Object outer;
    public final TaskCompletionSource disposable;
    public final Object value;

    public final int kind;

    public TaskRunnable(Object outer, TaskCompletionSource disposable, Object value, int kind) {
        this.kind = kind;
        this.outer = outer;
        this.disposable = disposable;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        TaskCompletionSource disposable = this.disposable;
        switch (kind) {
            // If the container was disposed before this ran, add disposes the new subscription at
            // once.
            case 0 -> {
                ((DisposableContainer) disposable).add(
                        ((SubscribeMapper) this.outer).observable.subscribe((TaskFunction) value)
                );
            }
            default -> {
                if (!disposable.isDisposed()) {
                    ((Runnable) value).run();
                }
            }
        }
        return;
    }
}
