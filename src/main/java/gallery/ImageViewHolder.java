/*
 * RecyclerView holder for one gallery page: it sizes its TouchImageView to the parent's measured
 * size and builds a gesture detector linked back to itself through a HolderRef, so gestures can
 * reach the callback and the image.
 */
package gallery;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

import com.ortiz.touchview.TouchImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final GalleryCallback callback;
    public final GestureDetector gestureDetector;
    /**
     * Set by GalleryTouchListener while a multi-finger gesture is active and cleared on the
     * following up event.
     */
    public boolean intercepting;
    public final TouchImageView imageView;

    public ImageViewHolder(GalleryCallback consumeClickListener, ViewGroup viewGroup, final ListItemBinding listItemBinding) {
        super(listItemBinding.getFrameLayout());
        Intrinsics.checkNotNullParameter(consumeClickListener, "callback");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        this.callback = consumeClickListener;
        Context context = listItemBinding.getFrameLayout().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(new HolderRef(this), context.getResources()));
        TouchImageView touchImageView = (TouchImageView) listItemBinding.content;
        // Uses the parent's current measured size, so pages fill the list only if the parent was
        // measured before holders are created.
        touchImageView.getLayoutParams().width = viewGroup.getMeasuredWidth();
        touchImageView.getLayoutParams().height = viewGroup.getMeasuredHeight();
        this.imageView = touchImageView;
    }
}
