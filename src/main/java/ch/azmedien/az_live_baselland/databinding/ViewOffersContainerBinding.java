// The binding a view-binding generator makes from res/layout/view_offers_container.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.OfferView;

/**
 * Binds view_offers_container: two OfferView panels, a RecyclerView, previous and next arrow
 * images and a page-indicator LinearLayout under a FrameLayout root. The binding only locates
 * these views; filling the list, wiring the arrows and building the indicator happen elsewhere.
 */
public final class ViewOffersContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final OfferView leftOfferView;

    @NonNull
    public final ImageView nextArrow;

    @NonNull
    public final LinearLayout pageIndicator;

    @NonNull
    public final ImageView previousArrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final OfferView rightOfferView;

    /**
     * All six children must exist before this runs, and the constructor only stores them, so every
     * public field stays non-null for the binding's life.
     */
    private ViewOffersContainerBinding(@NonNull FrameLayout rootView, @NonNull OfferView leftOfferView, @NonNull ImageView nextArrow, @NonNull LinearLayout pageIndicator, @NonNull ImageView previousArrow, @NonNull RecyclerView recyclerView, @NonNull OfferView rightOfferView) {
        this.rootView = rootView;
        this.leftOfferView = leftOfferView;
        this.nextArrow = nextArrow;
        this.pageIndicator = pageIndicator;
        this.previousArrow = previousArrow;
        this.recyclerView = recyclerView;
        this.rightOfferView = rightOfferView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOffersContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOffersContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to resolve the root's layout params. Attaching happens
        // below and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_offers_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOffersContainerBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups in field order, each able to end the block. With leftOfferView and nextArrow
        // present but pageIndicator missing, id holds pageIndicator's id at the break, and the
        // last three are skipped.
        missingId: {
            id = R.id.leftOfferView;
            // findChildViewById searches below rootView, not rootView itself. The result takes the
            // type of the variable it is assigned to, so a view of another class under this id
            // throws ClassCastException here.
            OfferView leftOfferView = ViewBindings.findChildViewById(rootView, id);
            if (leftOfferView == null) {
                break missingId;
            }
            id = R.id.nextArrow;
            ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
            if (nextArrow == null) {
                break missingId;
            }
            id = R.id.pageIndicator;
            LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            id = R.id.previousArrow;
            ImageView previousArrow = ViewBindings.findChildViewById(rootView, id);
            if (previousArrow == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rightOfferView;
            OfferView rightOfferView = ViewBindings.findChildViewById(rootView, id);
            if (rightOfferView == null) {
                break missingId;
            }
            return new ViewOffersContainerBinding((FrameLayout) rootView, leftOfferView, nextArrow, pageIndicator, previousArrow, recyclerView, rightOfferView);
        }
        // Reached only through a break, so the message always names exactly one id, the first
        // whose view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
