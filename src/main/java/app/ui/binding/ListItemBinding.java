package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import c2.BindingHolder;

/**
 * Holds one content view and its container; the tag decides the container's expected type.
 */
public final class ListItemBinding implements BindingHolder {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final View content;
    public final ViewGroup container;

    public ListItemBinding(int tag, View view, ViewGroup viewGroup) {
        this.layoutVariant = tag;
        this.container = viewGroup;
        this.content = view;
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
    @Override // c2.BindingHolder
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


}
