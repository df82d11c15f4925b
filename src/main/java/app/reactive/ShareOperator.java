/*
 * Coordinates several subscriptions that share one downstream. The second constructor starts an
 * AtomicInteger count at 1 for the outer source. Each inner subscription raises the count and each
 * release lowers it; at zero, the downstream held in source completes and the composite disposes
 * everything. Before that, release only removes the finished container from the composite's list.
 */
package app.reactive;

import assetpack.AssetTask;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShareOperator implements TaskCallback {
    public final DisposableContainer composite;
    /**
     * A Lazy with the first constructor, or a downstream TaskFunction with the second.
     */
    public final Object source;
    /**
     * A SubscriberList or an AtomicInteger depending on the constructor; release requires the
     * AtomicInteger.
     */
    public final Object count;

    public ShareOperator(DisposableContainer composite, Lazy source, SubscriberList count) {
        this.composite = composite;
        this.source = source;
        this.count = count;
    }

    public ShareOperator(TaskFunction source, DisposableContainer composite) {
        this.count = new AtomicInteger(1);
        this.source = source;
        this.composite = composite;
    }

    @Override
    public final Object apply(Object input) {
        TaskFunction downstream = (TaskFunction) input;
        TaskCompletionSource subscription = ((Lazy) this.source).subscribe(new ForwardingObserver(0, this, downstream));
        this.composite.add(subscription);
        AssetTask task = new AssetTask(this, 11);
        // The returned handle runs an AssetTask built on this operator when it is first disposed.
        return new TaskCompletionSource(task);
    }

    // Completes the source when the last active subscriber finishes.
    public final void release(DisposableContainer subscriber) {
        // Example: the count starts at 1 and one inner subscription raises it to 2. The inner
        // completion brings it to 1 and only removes that container; the outer completion brings
        // it to 0 and completes downstream.
        if (((AtomicInteger) this.count).decrementAndGet() == 0) {
            ((TaskFunction) this.source).onComplete();
            this.composite.dispose();
        } else {
            DisposableContainer container = this.composite;
            // Locks the composite, which is the same lock its synchronized methods use, so this
            // removal cannot interleave with add or disposeAll.
            synchronized (container) {
                if (!container.isDisposed()) {
                    ((List<DisposableContainer>) container.resources).remove(subscriber);
                }
            }
        }
    }
}
