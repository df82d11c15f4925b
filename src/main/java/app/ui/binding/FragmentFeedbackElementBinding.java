// The binding a view-binding generator makes from res/layout/fragment_feedback_element.xml.
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextInputEditText;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Holds the root FrameLayout and every child view with an id in the layout; the constructor is
 * private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentFeedbackElementBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ConstraintLayout Barrier draws nothing; it gives other views an edge that follows the
     * furthest of the views it references.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FontButton confirmButton;

    @NonNull
    public final FontTextInputEditText feedbackEditText;

    @NonNull
    public final FontTextView legend;

    @NonNull
    public final FontTextView message;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final LinearLayout pickOptionsContainer;

    /**
     * ConstraintLayout Groups: setting a group's visibility sets it on every view the group
     * references, so each step's views can be shown or hidden together.
     */
    @NonNull
    public final Group stepOneVariantPickOneGroup;

    @NonNull
    public final Group stepOneVariantRateGroup;

    @NonNull
    public final Group stepTwoOnlyGroup;

    /**
     * Takes the views in the order bind finds them, which is alphabetical by field name.
     */
    private FragmentFeedbackElementBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier, @NonNull ImageView closeButton, @NonNull FontButton confirmButton, @NonNull FontTextInputEditText feedbackEditText, @NonNull FontTextView legend, @NonNull FontTextView message, @NonNull LinearLayout optionsContainer, @NonNull LinearLayout pickOptionsContainer, @NonNull Group stepOneVariantPickOneGroup, @NonNull Group stepOneVariantRateGroup, @NonNull Group stepTwoOnlyGroup) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.feedbackEditText = feedbackEditText;
        this.legend = legend;
        this.message = message;
        this.optionsContainer = optionsContainer;
        this.pickOptionsContainer = pickOptionsContainer;
        this.stepOneVariantPickOneGroup = stepOneVariantPickOneGroup;
        this.stepOneVariantRateGroup = stepOneVariantRateGroup;
        this.stepTwoOnlyGroup = stepTwoOnlyGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container, and it is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentFeedbackElementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // for that parent while still returning the root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_feedback_element, parent, false);
        // Attaching here instead of in the inflater keeps the returned view the root in both
        // cases; attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required view below rootView by its id and returns the binding, or throws as soon
     * as one is absent.
     */
    @NonNull
    public static FragmentFeedbackElementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this block leaves
        // id naming the first view not found; the success path returns from inside the block.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            FontButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.feedbackEditText;
            FontTextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEditText == null) {
                break missingId;
            }
            id = R.id.legend;
            FontTextView legend = ViewBindings.findChildViewById(rootView, id);
            if (legend == null) {
                break missingId;
            }
            id = R.id.message;
            FontTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }
            id = R.id.pickOptionsContainer;
            LinearLayout pickOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (pickOptionsContainer == null) {
                break missingId;
            }
            id = R.id.stepOneVariantPickOneGroup;
            Group stepOneVariantPickOneGroup = ViewBindings.findChildViewById(rootView, id);
            if (stepOneVariantPickOneGroup == null) {
                break missingId;
            }
            id = R.id.stepOneVariantRateGroup;
            Group stepOneVariantRateGroup = ViewBindings.findChildViewById(rootView, id);
            if (stepOneVariantRateGroup == null) {
                break missingId;
            }
            id = R.id.stepTwoOnlyGroup;
            Group stepTwoOnlyGroup = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoOnlyGroup == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a FrameLayout; any other root type fails here
            // with a ClassCastException.
            return new FragmentFeedbackElementBinding((FrameLayout) rootView, barrier, closeButton, confirmButton, feedbackEditText, legend, message, optionsContainer, pickOptionsContainer, stepOneVariantPickOneGroup, stepOneVariantRateGroup, stepTwoOnlyGroup);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the view, for example ending in id/legend when the legend is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
