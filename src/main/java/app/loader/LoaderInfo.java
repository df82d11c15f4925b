/*
 * Binds one loader, with id 0, to an observer. The constructor registers this object as the
 * loader's only listener; g starts the loader and h stops it; the i and j overrides add cleanup
 * after the superclass steps. owner and observer remember the last subscription so that
 * retryAttach can replay it. A pendingLoader, if one is set, is fully reset after j runs.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.r0_2;

import debug.ClassTags;

import loading.BaseLoader;
import loading.LoadListener;
import loading.LoaderTask;

import signin.AsyncLoader;

public final class LoaderInfo
extends r0_2
implements LoadListener {
    public final int loaderId;
    public final Bundle args;
    public final BaseLoader loader;
    public LifecycleOwner owner;
    public CodecFactory observer;
    public BaseLoader pendingLoader;

    public LoaderInfo(AsyncLoader asyncLoader) {
        this.loaderId = 0;
        this.args = null;
        this.loader = asyncLoader;
        this.pendingLoader = null;
        // Only one listener is allowed per loader; a loader already bound elsewhere is rejected
        // before any of its fields change.
        if (asyncLoader.listener != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        asyncLoader.listener = this;
        asyncLoader.id = 0;
    }

    @Override
    public final void g() {
        BaseLoader loader = this.loader;
        loader.started = true;
        loader.reset = false;
        loader.abandoned = false;
        AsyncLoader asyncLoader = (AsyncLoader) loader;
        // Starting drains leftover semaphore permits and cancels any running load before a new
        // LoaderTask replaces the old one and is executed.
        asyncLoader.semaphore.drainPermits();
        asyncLoader.cancelLoad();
        asyncLoader.task = new LoaderTask(asyncLoader);
        asyncLoader.executePendingTask();
    }

    @Override
    public final void h() {
        this.loader.started = false;
    }

    @Override
    public final void i(Observer observerToRemove) {
        super.i(observerToRemove);
        // Forgets the stored subscription, so retryAttach has nothing to replay.
        this.owner = null;
        this.observer = null;
    }

    @Override
    public final void j(Object data) {
        super.j(data);
        BaseLoader pending = this.pendingLoader;
        // The pending loader is put into the reset state with all other flags cleared, then
        // released.
        if (pending != null) {
            pending.reset = true;
            pending.started = false;
            pending.abandoned = false;
            pending.contentChanged = false;
            this.pendingLoader = null;
        }
    }

    public final void retryAttach() {
        LifecycleOwner currentOwner = this.owner;
        if (currentOwner != null) {
            CodecFactory currentObserver = this.observer;
            if (currentObserver != null) {
                // Uses super.i rather than this.i, because this.i would null owner and observer
                // before they are passed to e.
                super.i(currentObserver);
                this.e(currentOwner, currentObserver);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        // Example shape: "LoaderInfo{1b2c3d #0 : ...}}", that is the hex identity hash, the loader
        // id, then whatever ClassTags appends for the loader.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(this.loaderId);
        sb.append(" : ");
        ClassTags.append(this.loader, sb);
        sb.append("}}");
        return sb.toString();
    }
}
