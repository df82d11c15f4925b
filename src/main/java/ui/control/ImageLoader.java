/*
 * Each call starts one Glide request that loads the URL into the view, and a RequestListener
 * reports failure as onLoadState(false) and success as onLoadState(true). pendingTask is a shared
 * slot that tasks set and clear; this class only holds it.
 */
package ui.control;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ai.BooleanListener;

/**
 * Loads the images of a layout's views and tells each caller whether its image was shown. A load
 * to be tried again later is kept as the pending task.
 */
public class ImageLoader {
    public Runnable pendingTask;

    public void load(ImageView view, String url, final BooleanListener listener) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels any
        // earlier request on that view.
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadState(false);
                // Returning false keeps Glide's own handling, so the target still receives the
                // failure or, on success, the image.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                listener.onLoadState(true);
                return false;
            }
        }).into(view);
    }
}
