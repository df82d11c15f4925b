// The binding a view-binding generator makes from res/layout/fragment_onboarding_region.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;

/**
 * Exposes the region onboarding screen's button and RecyclerView as typed fields over a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind checks the two
 * ids in a fixed order and creates an instance only after both are found, so callers never need
 * null checks on the fields.
 */
public final class FragmentOnboardingRegionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontButton onboardingFragmentRegionButton;

    @NonNull
    public final RecyclerView regionSelectionList;

    /**
     * Private: only bind calls it, after every argument has been confirmed non-null.
     */
    private FragmentOnboardingRegionBinding(@NonNull ConstraintLayout rootView, @NonNull FontButton onboardingFragmentRegionButton, @NonNull RecyclerView regionSelectionList) {
        this.rootView = rootView;
        this.onboardingFragmentRegionButton = onboardingFragmentRegionButton;
        this.regionSelectionList = regionSelectionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingRegionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from its XML layout_ attributes
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflated root, not the parent, is what reaches bind.
        // Attaching is done on the next lines, and only when asked.
        View root = inflater.inflate(R.layout.fragment_onboarding_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingRegionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the single error path, with id still
        // holding the resource that was missing.
        missingId: {
            id = R.id.onboarding_fragment_region_button;
            FontButton onboardingFragmentRegionButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFragmentRegionButton == null) {
                break missingId;
            }
            // id is reassigned before each lookup so the error names the right view. For example,
            // if the button is found but the list is not, the message ends in
            // :id/region_selection_list.
            id = R.id.region_selection_list;
            RecyclerView regionSelectionList = ViewBindings.findChildViewById(rootView, id);
            if (regionSelectionList == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even
            // when both children were found.
            return new FragmentOnboardingRegionBinding((ConstraintLayout) rootView, onboardingFragmentRegionButton, regionSelectionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException instead of returning null, so a layout that lacks a
        // required view fails at bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
