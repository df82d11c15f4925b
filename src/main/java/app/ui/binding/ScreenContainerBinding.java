/*
 * Wraps a root group, one content view and an untyped extra object, with layoutVariant choosing
 * which layout type the root is cast to. getRoot dispatches to three typed accessors, and each of
 * them casts the same container field whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScreenContainerBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final ViewGroup container;
    public final View contentView;
    public final Object extra;

    public ScreenContainerBinding(ViewGroup viewGroup, View view, Object obj, int tag) {
        this.layoutVariant = tag;
        this.container = viewGroup;
        this.contentView = view;
        this.extra = obj;
    }

    /**
     * Both branches cast to FrameLayout, so this works for any variant whose container is a
     * FrameLayout and throws ClassCastException otherwise. getRoot uses it for 0 and for unlisted
     * variants.
     */
    public final FrameLayout getFrameLayout() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.container;
        switch (variant) {
            case 0:
                return (FrameLayout) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }

    /**
     * getRoot calls this for variants 7 and 8; 8 reaches the default branch, which casts the same
     * way.
     */
    public final LinearLayout getLinearLayout() {
        ViewGroup viewGroup = this.container;
        switch (layoutVariant) {
            case 7:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    /**
     * getRoot calls this for 1, 2, 3, 5 and 6; 6 takes the default branch, which casts like the
     * others.
     */
    public final ConstraintLayout getConstraintLayout() {
        ViewGroup viewGroup = this.container;
        switch (layoutVariant) {
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            case 5:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The root type follows the variant: 0 and unlisted values give a FrameLayout, 1 to 3 and
        // 5 to 6 a ConstraintLayout, 4 a RelativeLayout, and 7 and 8 a LinearLayout. A variant-4
        // binding over a FrameLayout container, for example, throws ClassCastException here.
        switch (layoutVariant) {
            case 0:
                return getFrameLayout();
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return (RelativeLayout) container;
            case 5:
                return getConstraintLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return getLinearLayout();
            case 8:
                return getLinearLayout();
            default:
                return getFrameLayout();
        }
    }

    /**
     * The gallery page (res/layout/gallery_image.xml): the image in a FrameLayout root; the tag
     * comes first here.
     */
    public ScreenContainerBinding(int tag, View view, ViewGroup viewGroup) {
        this(viewGroup, view, null, tag);
    }
}
