/*
 * Gesture callbacks for a gallery image, reached through a HolderRef: a fast downward fling leaves
 * the gallery, and a confirmed single tap toggles the gallery fragment's controls.
 */
package gallery;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.GalleryBinding;

import ch.nzz.vamp.gallery.GalleryFragment;

import com.ortiz.touchview.TouchImageView;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final HolderRef holder;
    public final Resources resources;

    public ZoomGestureListener(HolderRef holderRef, Resources resources) {
        this.holder = holderRef;
        this.resources = resources;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(motionEvent, "e1");
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // Needs a mostly vertical fling whose signed Y velocity, scaled by screen density, exceeds
        // 120; at density 2.0 a velocityY of 80 gives 160 and passes, while any upward fling is
        // negative and fails.
        if (Math.abs(velocityY) > Math.abs(velocityX) && TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, velocityY, this.resources.getDisplayMetrics()) > 120.0f) {
            TouchImageView image = this.holder.holder.imageView;
            // Only a vertical fling on an unzoomed image closes the gallery
            if (image.d == 1.0f) {
                Intrinsics.checkNotNullParameter(image, "<this>");
                Navigation.findNavController(image).navigateUp();
            }
        }
        // Consumes every fling, whether or not it navigated.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        // The callback must be the GalleryFragment, or this cast throws.
        GalleryFragment fragment = (GalleryFragment) this.holder.holder.callback;
        GalleryBinding galleryBinding = fragment.binding;
        boolean visible = false;
        if (galleryBinding != null) {
            View controls = galleryBinding.chipList;
            // Visibility 0 is View.VISIBLE; with no binding or with hidden chips the controls are
            // shown, otherwise they are hidden.
            if (controls != null && controls.getVisibility() == 0) {
                visible = true;
            }
        }
        fragment.setControlsVisible(!visible);
        return true;
    }
}
