/*
 * Ties an upstream Lazy to the DelegatingAdapter scheduler. subscribeActual returns a container
 * that the caller disposes to stop everything tied to the subscription. That container holds the
 * scheduler handle and later subscription for kind 0, or the single upstream subscription for
 * other kinds.
 */
package app.reactive;

import app.bridge.DelegatingAdapter;

public final class SubscribeMapper implements TaskCallback {
    public final Lazy observable;
    public final DelegatingAdapter scheduler;

    public final int kind;

    public SubscribeMapper(Lazy observable, DelegatingAdapter scheduler, int kind) {
        this.kind = kind;
        this.observable = observable;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0 -> {
                return this.subscribeActual((TaskFunction) input);
            }
            default -> {
                return this.subscribeActual((TaskFunction) input);
            }
        }
    }

    // Kind 0 subscribes on the scheduler; other kinds deliver events on the scheduler.
    public final TaskCompletionSource subscribeActual(final TaskFunction downstream) {
        switch (kind) {
            case 0 -> {
                DisposableContainer container = new DisposableContainer(0);
                TaskRunnable runnable = new TaskRunnable(this, container, downstream, 0);
                // The scheduler handle is added first; the subscription joins later when the
                // runnable runs, and add disposes it if the container was disposed in between.
                container.add(scheduler.runOnMainThread(runnable));
                return container;
            }
            default -> {
                DisposableContainer container = new DisposableContainer(1);
                DisposingObserver observer = new DisposingObserver(this, container, downstream);
                // Disposing this container disposes the upstream subscription and makes queued
                // ObserverRunnable tasks drop their values.
                container.replace(observable.subscribe(observer));
                return container;
            }
        }
    }
}
