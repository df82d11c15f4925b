/*
 * Keeps one view-model scope's LoaderInfo entries in a SparseObjectArray and tears them all down
 * when the view model is cleared. Each load is cancelled and abandoned, its observer is detached,
 * its listener is unregistered and its flags are reset. The array is then emptied in place.
 */
package app.loader;

import androidx.lifecycle.ViewModel;

import auth.SignInCallback;

import collection.SparseObjectArray;

import factories.InitializerFactory;

import loading.BaseLoader;
import loading.LoadListener;

public final class LoaderViewModel
extends ViewModel {
    public static final InitializerFactory FACTORY = new InitializerFactory(1);
    public final SparseObjectArray loaders = new SparseObjectArray();
    public boolean loadersCleared = false;

    @Override
    public final void onCleared() {
        SparseObjectArray loaders = this.loaders;
        int n = loaders.size();
        for (int i = 0; i < n; ++i) {
            LoaderInfo loaderInfo = (LoaderInfo)loaders.valueAt(i);
            BaseLoader loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            // The observer is read before i runs, because LoaderInfo.i nulls it.
            CodecFactory observer = loaderInfo.observer;
            if (observer != null) {
                loaderInfo.i(observer);
                if (observer.paused) {
                    // the reset callback does nothing beyond requiring its target
                    ((SignInCallback)observer.handlerThreads).getClass();
                }
            }
            LoadListener listener = loader.listener;
            // Each loader must still have this LoaderInfo as its listener; a missing or different
            // listener throws instead of being dropped silently.
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != loaderInfo) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            loader.reset = true;
            loader.started = false;
            loader.abandoned = false;
            loader.contentChanged = false;
        }
        // Empties the array by nulling every value slot up to count and zeroing count, so the
        // LoaderInfo objects are no longer referenced from it.
        int count = loaders.count;
        Object[] values = loaders.values;
        for (int i = 0; i < count; ++i) {
            values[i] = null;
        }
        loaders.count = 0;
        loaders.garbage = false;
    }
}
