/*
 * Moves each upstream event onto the outer mapper's scheduler. Values are wrapped in an
 * ObserverRunnable that skips delivery if the container has been disposed by then. Completion is
 * posted to the same scheduler through an AssetTask.
 */
package app.reactive;

import assetpack.AssetTask;

public final class DisposingObserver implements TaskFunction {
    public final SubscribeMapper outer;
    public final DisposableContainer container;
    public final TaskFunction downstream;

    public DisposingObserver(SubscribeMapper outer, DisposableContainer container, TaskFunction downstream) {
        this.outer = outer;
        this.container = container;
        this.downstream = downstream;
    }

    @Override
    public void onNext(Object value) {
        outer.scheduler.runOnMainThread(new ObserverRunnable(this, value, 0));
    }

    @Override
    public void onComplete() {
        outer.scheduler.runOnMainThread(new AssetTask(this, 10));
    }
}
