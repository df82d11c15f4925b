// The binding a view-binding generator makes from res/layout/view_subscription.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Binds view_subscription, whose root is a FrameLayout, to a main ConstraintLayout and four
 * FontTextViews for badge, title, price and sub-price. The fields are final and set once, so a
 * binding stays tied to one inflated view tree.
 */
public final class ViewSubscriptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FontTextView badge;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final FontTextView subscriptionPrice;

    @NonNull
    public final FontTextView subscriptionSubPrice;

    @NonNull
    public final FontTextView subscriptionTitle;

    private ViewSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull FontTextView badge, @NonNull ConstraintLayout mainContainer, @NonNull FontTextView subscriptionPrice, @NonNull FontTextView subscriptionSubPrice, @NonNull FontTextView subscriptionTitle) {
        this.rootView = rootView;
        this.badge = badge;
        this.mainContainer = mainContainer;
        this.subscriptionPrice = subscriptionPrice;
        this.subscriptionSubPrice = subscriptionSubPrice;
        this.subscriptionTitle = subscriptionTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, which is what lets bind cast it to FrameLayout.
        View root = inflater.inflate(R.layout.view_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so it names the view being sought, and a null result
        // breaks out with that id. A layout lacking subscriptionSubPrice passes badge,
        // mainContainer and subscriptionPrice, then breaks with subscriptionSubPrice's id, and
        // subscriptionTitle is not checked.
        missingId: {
            id = R.id.badge;
            FontTextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.mainContainer;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.subscriptionPrice;
            FontTextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPrice == null) {
                break missingId;
            }
            id = R.id.subscriptionSubPrice;
            FontTextView subscriptionSubPrice = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionSubPrice == null) {
                break missingId;
            }
            id = R.id.subscriptionTitle;
            FontTextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionTitle == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the cast throws ClassCastException for
            // any root that is not a FrameLayout.
            return new ViewSubscriptionBinding((FrameLayout) rootView, badge, mainContainer, subscriptionPrice, subscriptionSubPrice, subscriptionTitle);
        }
        // A required view missing from the layout fails here at bind time with its full resource
        // name, rather than surfacing later as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
