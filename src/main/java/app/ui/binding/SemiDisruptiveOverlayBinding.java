// The binding a view-binding generator makes from res/layout/semi_disruptive_overlay.xml.
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;
import ch.nzz.vamp.views.offerscontainer.OffersContainerView;

/**
 * Holds the overlay's root ConstraintLayout and each child view that has an id, all found by bind;
 * the constructor is private, so bind and the two inflate methods are the only ways to get one.
 */
public final class SemiDisruptiveOverlayBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing and only serves as a line that other views can be constrained to.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View logosDivider;

    @NonNull
    public final ImageView nzzLogo;

    @NonNull
    public final ImageView nzzasLogo;

    @NonNull
    public final OffersContainerView offersContainerView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Two FontButtons, told apart only by the trailing 2 in the second one's id.
     */
    @NonNull
    public final FontButton semiDisruptiveOverlayButton;

    @NonNull
    public final FontButton semiDisruptiveOverlayButton2;

    @NonNull
    public final ImageButton semiDisruptiveOverlayCloseBtn;

    @NonNull
    public final FontTextView semiDisruptiveOverlayFooter;

    @NonNull
    public final FontTextView semiDisruptiveOverlayMessage;

    /**
     * Parameters follow the alphabetical order of the ids that bind checks.
     */
    private SemiDisruptiveOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View logosDivider, @NonNull ImageView nzzLogo, @NonNull ImageView nzzasLogo, @NonNull OffersContainerView offersContainerView, @NonNull ScrollView scrollView, @NonNull FontButton semiDisruptiveOverlayButton, @NonNull FontButton semiDisruptiveOverlayButton2, @NonNull ImageButton semiDisruptiveOverlayCloseBtn, @NonNull FontTextView semiDisruptiveOverlayFooter, @NonNull FontTextView semiDisruptiveOverlayMessage) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.logosDivider = logosDivider;
        this.nzzLogo = nzzLogo;
        this.nzzasLogo = nzzasLogo;
        this.offersContainerView = offersContainerView;
        this.scrollView = scrollView;
        this.semiDisruptiveOverlayButton = semiDisruptiveOverlayButton;
        this.semiDisruptiveOverlayButton2 = semiDisruptiveOverlayButton2;
        this.semiDisruptiveOverlayCloseBtn = semiDisruptiveOverlayCloseBtn;
        this.semiDisruptiveOverlayFooter = semiDisruptiveOverlayFooter;
        this.semiDisruptiveOverlayMessage = semiDisruptiveOverlayMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static SemiDisruptiveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SemiDisruptiveOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the false flag keeps the
        // inflater from adding the root to it.
        View root = inflater.inflate(R.layout.semi_disruptive_overlay, parent, false);
        // Adding the root afterwards means the root, not the parent, is still what gets bound and
        // returned; attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all twelve child views by id under rootView, in alphabetical order, and stops at
     * the first one missing.
     */
    @NonNull
    public static SemiDisruptiveOverlayBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left by break as soon as a lookup returns null; id then still
        // holds that lookup's id for the error message below.
        missingId: {
            // guidelineEnd sorts before guidelineStart, so with both absent the error names
            // guidelineEnd.
            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }
            id = R.id.logosDivider;
            View logosDivider = ViewBindings.findChildViewById(rootView, id);
            if (logosDivider == null) {
                break missingId;
            }
            id = R.id.nzzLogo;
            ImageView nzzLogo = ViewBindings.findChildViewById(rootView, id);
            if (nzzLogo == null) {
                break missingId;
            }
            id = R.id.nzzasLogo;
            ImageView nzzasLogo = ViewBindings.findChildViewById(rootView, id);
            if (nzzasLogo == null) {
                break missingId;
            }
            id = R.id.offersContainerView;
            OffersContainerView offersContainerView = ViewBindings.findChildViewById(rootView, id);
            if (offersContainerView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.semiDisruptiveOverlayButton;
            FontButton semiDisruptiveOverlayButton = ViewBindings.findChildViewById(rootView, id);
            if (semiDisruptiveOverlayButton == null) {
                break missingId;
            }
            id = R.id.semiDisruptiveOverlayButton2;
            FontButton semiDisruptiveOverlayButton2 = ViewBindings.findChildViewById(rootView, id);
            if (semiDisruptiveOverlayButton2 == null) {
                break missingId;
            }
            id = R.id.semiDisruptiveOverlayCloseBtn;
            ImageButton semiDisruptiveOverlayCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (semiDisruptiveOverlayCloseBtn == null) {
                break missingId;
            }
            id = R.id.semiDisruptiveOverlayFooter;
            FontTextView semiDisruptiveOverlayFooter = ViewBindings.findChildViewById(rootView, id);
            if (semiDisruptiveOverlayFooter == null) {
                break missingId;
            }
            id = R.id.semiDisruptiveOverlayMessage;
            FontTextView semiDisruptiveOverlayMessage = ViewBindings.findChildViewById(rootView, id);
            if (semiDisruptiveOverlayMessage == null) {
                break missingId;
            }
            // Reached only when all twelve views were found; rootView must itself be a
            // ConstraintLayout or the cast throws.
            return new SemiDisruptiveOverlayBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart, logosDivider, nzzLogo, nzzasLogo, offersContainerView, scrollView, semiDisruptiveOverlayButton, semiDisruptiveOverlayButton2, semiDisruptiveOverlayCloseBtn, semiDisruptiveOverlayFooter, semiDisruptiveOverlayMessage);
        }
        // Converts the id to its readable resource name, such as one ending in id/scrollView, so
        // the exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout without a required view fail at
        // binding time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
