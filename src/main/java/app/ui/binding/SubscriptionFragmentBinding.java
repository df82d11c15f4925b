/*
 * An abstract base that stores one view, animatedView, fixed at construction; getRoot is left to
 * subclasses, as the class implements ViewBinding without defining it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * What the subscription screen's binding offers beyond its views: the loading overlay that fades
 * out once the offers are in (the generated FragmentSubscriptionBinding extends it).
 */
public abstract class SubscriptionFragmentBinding implements ViewBinding {
    public final View animatedView;

    protected SubscriptionFragmentBinding(View animatedView) {
        this.animatedView = animatedView;
    }
}
