/*
 * Adapts Glide's typed bitmap callback to an untyped one.
 */
package app.imaging;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a bitmap that is sized by the original image; subclasses get the loaded bitmap
 * without the transition.
 */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    /**
     * Final, so subclasses cannot override the typed callback; the transition is dropped and the
     * bitmap handed on as an Object.
     */
    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource);
    }

    /**
     * When called from the method above, this always receives a Bitmap.
     */
    public abstract void onResourceReady(Object resource);
}
