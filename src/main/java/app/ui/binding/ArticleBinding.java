/*
 * Holds one layout's root and six panel views, plus an untyped tag object, exactly as the caller
 * passes them in. Nothing is looked up here, so each field may be null if the constructor got
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ArticleBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final ViewGroup rootView;
    public final View panelFive;
    public final View panelFour;
    public final View panelOne;
    public final View panelSix;
    public final View panelThree;
    public final View panelTwo;
    public final Object tag;

    public ArticleBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, Object obj, int variant) {
        this.layoutVariant = variant;
        this.rootView = viewGroup;
        this.panelOne = view;
        this.panelTwo = view2;
        this.panelThree = view3;
        this.panelFour = view4;
        this.panelFive = view5;
        this.panelSix = view6;
        this.tag = obj;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.rootView;
        // Variant 0 casts the root to ConstraintLayout and every other value casts it to
        // FrameLayout. A root of the other type makes getRoot throw ClassCastException, for
        // example variant 3 over a ConstraintLayout root.
        switch (variant) {
            case 0:
                return (ConstraintLayout) viewGroup;
            default:
                return (FrameLayout) viewGroup;
        }
    }


}
