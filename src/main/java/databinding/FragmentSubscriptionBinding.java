// The binding a view-binding generator makes from res/layout/fragment_subscription.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SubscriptionFragmentBinding;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Binding for the subscription screen that is also a SubscriptionFragmentBinding; its constructor
 * hands subscriptionLoading to that superclass, so code that knows only the superclass type
 * receives the loading frame too.
 */
public final class FragmentSubscriptionBinding extends SubscriptionFragmentBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FontButton notNowButton;

    @NonNull
    public final ConstraintLayout subscription1Container;

    @NonNull
    public final FontTextView subscription1Info;

    @NonNull
    public final FontTextView subscription1Price;

    @NonNull
    public final FontTextView subscription1Title;

    @NonNull
    public final FontButton subscriptionActionButton;

    @NonNull
    public final LinearLayout subscriptionError;

    @NonNull
    public final FontTextView subscriptionErrorMessage;

    @NonNull
    public final FontTextView subscriptionFooter;

    /**
     * The same frame object that the constructor passes to the superclass.
     */
    @NonNull
    public final FrameLayout subscriptionLoading;

    @NonNull
    public final ImageView subscriptionProIcon;

    @NonNull
    public final FontTextView subscriptionText;

    @NonNull
    public final FontTextView subscriptionTitle;

    /**
     * Private: instances come only from bind, which finds every argument and makes sure none is
     * null first.
     */
    private FragmentSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull FontButton notNowButton, @NonNull ConstraintLayout subscription1Container, @NonNull FontTextView subscription1Info, @NonNull FontTextView subscription1Price, @NonNull FontTextView subscription1Title, @NonNull FontButton subscriptionActionButton, @NonNull LinearLayout subscriptionError, @NonNull FontTextView subscriptionErrorMessage, @NonNull FontTextView subscriptionFooter, @NonNull FrameLayout subscriptionLoading, @NonNull ImageView subscriptionProIcon, @NonNull FontTextView subscriptionText, @NonNull FontTextView subscriptionTitle) {
        // Java requires super to run first, so the superclass gets the loading frame before any
        // field here is assigned.
        super(subscriptionLoading);
        this.rootView = rootView;
        this.notNowButton = notNowButton;
        this.subscription1Container = subscription1Container;
        this.subscription1Info = subscription1Info;
        this.subscription1Price = subscription1Price;
        this.subscription1Title = subscription1Title;
        this.subscriptionActionButton = subscriptionActionButton;
        this.subscriptionError = subscriptionError;
        this.subscriptionErrorMessage = subscriptionErrorMessage;
        this.subscriptionFooter = subscriptionFooter;
        this.subscriptionLoading = subscriptionLoading;
        this.subscriptionProIcon = subscriptionProIcon;
        this.subscriptionText = subscriptionText;
        this.subscriptionTitle = subscriptionTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached (third argument false) and attaches by hand below; a given
        // parent only supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the error message names the missing view.
        int id;
        // Each missing view breaks out of this labeled block to the error code below; reaching the
        // return means all thirteen children were found.
        missingId: {
            // The lookups run in this fixed order and stop at the first gap: with both
            // notNowButton and subscriptionTitle absent, only notNowButton is reported.
            id = R.id.notNowButton;
            // findChildViewById searches only the root's descendants, never the root itself, and
            // returns null instead of throwing when nothing matches.
            FontButton notNowButton = ViewBindings.findChildViewById(rootView, id);
            if (notNowButton == null) {
                break missingId;
            }
            id = R.id.subscription1Container;
            ConstraintLayout subscription1Container = ViewBindings.findChildViewById(rootView, id);
            if (subscription1Container == null) {
                break missingId;
            }
            id = R.id.subscription1Info;
            FontTextView subscription1Info = ViewBindings.findChildViewById(rootView, id);
            if (subscription1Info == null) {
                break missingId;
            }
            id = R.id.subscription1Price;
            FontTextView subscription1Price = ViewBindings.findChildViewById(rootView, id);
            if (subscription1Price == null) {
                break missingId;
            }
            id = R.id.subscription1Title;
            FontTextView subscription1Title = ViewBindings.findChildViewById(rootView, id);
            if (subscription1Title == null) {
                break missingId;
            }
            id = R.id.subscriptionActionButton;
            FontButton subscriptionActionButton = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionActionButton == null) {
                break missingId;
            }
            id = R.id.subscriptionError;
            LinearLayout subscriptionError = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionError == null) {
                break missingId;
            }
            id = R.id.subscriptionErrorMessage;
            FontTextView subscriptionErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionErrorMessage == null) {
                break missingId;
            }
            id = R.id.subscriptionFooter;
            FontTextView subscriptionFooter = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionFooter == null) {
                break missingId;
            }
            id = R.id.subscriptionLoading;
            FrameLayout subscriptionLoading = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLoading == null) {
                break missingId;
            }
            id = R.id.subscriptionProIcon;
            ImageView subscriptionProIcon = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionProIcon == null) {
                break missingId;
            }
            id = R.id.subscriptionText;
            FontTextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionText == null) {
                break missingId;
            }
            id = R.id.subscriptionTitle;
            FontTextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; a root of any other type
            // throws ClassCastException here.
            return new FragmentSubscriptionBinding((FrameLayout) rootView, notNowButton, subscription1Container, subscription1Info, subscription1Price, subscription1Title, subscriptionActionButton, subscriptionError, subscriptionErrorMessage, subscriptionFooter, subscriptionLoading, subscriptionProIcon, subscriptionText, subscriptionTitle);
        }
        // getResourceName gives the id's full package:type/entry name, for example one ending in
        // id/subscriptionFooter when that view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name, matching the
        // non-null contract of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
