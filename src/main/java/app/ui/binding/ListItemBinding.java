package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import ch.azmedien.az_live_baselland.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one content view and its container; the tag decides the container's expected type.
 */
public final class ListItemBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final View content;
    public final ViewGroup container;

    public ListItemBinding(int tag, View view, ViewGroup viewGroup) {
        this(tag, view, viewGroup, null);
    }

    /**
     * All branches cast to FrameLayout; valid only for variants 0 to 3.
     */
    public final FrameLayout getFrameLayout() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.container;
        switch (variant) {
            case 0:
                return (FrameLayout) viewGroup;
            case 1:
                return (FrameLayout) viewGroup;
            case 2:
                return (FrameLayout) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }

    /**
     * Variants 0-3 root at a FrameLayout, 4 at a ConstraintLayout and any other value at a
     * LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return getFrameLayout();
            case 1:
                return getFrameLayout();
            case 2:
                return getFrameLayout();
            case 3:
                return getFrameLayout();
            case 4:
                return (ConstraintLayout) container;
            default:
                return (LinearLayout) container;
        }
    }

    /**
     * The playlist row (res/layout/item_playlist.xml): the image is the content and the overlay
     * lies over it.
     */
    public final View overlay;

    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, View overlay, int tag) {
        this(tag, imageView, constraintLayout, overlay);
    }

    /**
     * The region sheet (res/layout/region_view.xml, variant 4): a list in a ConstraintLayout.
     */
    public ListItemBinding(View list, ConstraintLayout constraintLayout) {
        this(4, list, constraintLayout, null);
    }

    private ListItemBinding(int tag, View view, ViewGroup viewGroup, View overlay) {
        this.layoutVariant = tag;
        this.container = viewGroup;
        this.content = view;
        this.overlay = overlay;
    }

    /**
     * Binds res/layout/reading_progress_view.xml (variant 0): the progress view inside the
     * FrameLayout root.
     */
    public static ListItemBinding bind(View view) {
        int id = R.id.readingProgress;
        View progressView = ViewBindings.findChildViewById(view, id);
        if (progressView != null) {
            return new ListItemBinding(0, progressView, (FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The bar of the reading progress view (variant 0). */
    public final View getProgressView() {
        return content;
    }
}
