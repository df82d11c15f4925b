/*
 * Retries an image load when run. For kind 1 it returns early if the shared loaded flag is already
 * set; otherwise it clears the loader's pending task and starts a new load. The DeferredCallback
 * of that load gets the same flag, and any other kind throws IllegalArgumentException.
 */
package ui.control;

import android.widget.ImageView;

import app.misc.DeferredCallback;

import kotlin.jvm.internal.Ref;

/**
 * A load of an image into a view, run by its loader; kind 1 loads the URL again unless the image
 * was shown meanwhile, and reports to a callback that keeps a new try pending on failure.
 */
public final class ImageLoadTask implements Runnable {
    public final Ref.BooleanRef loaded;
    public final String url;
    public final ImageLoader loader;
    public final ImageView view;
    public final int kind;

    public ImageLoadTask(Ref.BooleanRef loaded, String url, ImageLoader loader, ImageView view, int kind) {
        this.loaded = loaded;
        this.url = url;
        this.loader = loader;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("No image task for kind " + kind);
        }
        if (loaded.element) {
            return;
        }
        // Cleared before the load starts, so a callback that stores a new pending task during the
        // load is not overwritten.
        loader.pendingTask = null;
        loader.load(view, url, new DeferredCallback(view, loader, url, loaded));
    }
}
