/*
 * A Runnable that branches on kind: kind 10 treats owner as a DisposingObserver, and every other
 * kind treats owner as a ShareOperator and disposes its composite.
 */
package assetpack;

import app.reactive.DisposingObserver;
import app.reactive.ShareOperator;

/**
 * A task of several small forms, told apart by kind. Kind 10 completes the observer of a
 * DisposingObserver unless its subscription was disposed meanwhile; kind 11 disposes the
 * subscriptions a ShareOperator shares.
 */
public final class AssetTask implements Runnable {
    public final Object owner;
    public final int kind;

    public AssetTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                DisposingObserver observer = (DisposingObserver) owner;
                // Checking the container first means a subscriber that disposed before this runs
                // gets no onComplete.
                if (!observer.container.isDisposed()) {
                    observer.downstream.onComplete();
                }
                break;
            }
            // An owner of the wrong type throws ClassCastException here.
            default:
                ((ShareOperator) owner).composite.dispose();
        }
    }
}
