/*
 * Observer for the outer source of a mapping flow. Each value is mapped through the
 * PreferenceDao's third field to a Lazy, and the ShareOperator's active count is raised. The inner
 * source is then subscribed through a kind 1 ForwardingObserver that owns a fresh single-resource
 * container. Once the parent's first container is disposed, a value instead disposes and releases
 * this observer's sink; completion also releases the sink.
 */
package app.reactive;

import app.airship.util.PreferenceDao;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShareObserver extends BaseObserver {
    public final PreferenceDao parent;
    public final ShareOperator shared;
    public final DisposableContainer sink;

    public ShareObserver(PreferenceDao parent, ShareOperator shared, DisposableContainer sink) {
        this.parent = parent;
        this.shared = shared;
        this.sink = sink;
    }

    @Override
    public final void onNext(Object value) {
        PreferenceDao parent = this.parent;
        ShareOperator operator = this.shared;
        if (!((DisposableContainer) parent.first).isDisposed()) {
            Object result = ((TaskCallback) parent.third).apply(value);
            Lazy mappedObservable = (Lazy) result;
            ((AtomicInteger) operator.count).getAndIncrement();
            DisposableContainer container = new DisposableContainer(1);
            TaskCompletionSource subscription = mappedObservable.subscribe(new ForwardingObserver(1, operator, container));
            // The subscription is stored after subscribe returns; if the container was disposed
            // meanwhile, replace disposes the subscription instead.
            container.replace(subscription);
        } else {
            DisposableContainer subscriber = this.sink;
            subscriber.dispose();
            operator.release(subscriber);
        }
    }

    @Override
    public final void onComplete() {
        this.shared.release(this.sink);
    }
}
