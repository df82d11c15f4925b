// The binding a view-binding generator makes from res/layout/fragment_onboarding_second.xml.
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
 * Binds the second onboarding screen: a ConstraintLayout root with a RecyclerView and a
 * FontButton, both required. inflate creates the views and delegates to bind. bind checks the
 * RecyclerView first and then the button, so a layout missing both reports the RecyclerView's id.
 */
public final class FragmentOnboardingSecondBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView onboardingFragmentSecondNotificationsContainer;

    /**
     * Looked up by weiter_button. The third onboarding layout uses the same id, but each lookup is
     * scoped to its own root, so the two never clash.
     */
    @NonNull
    public final FontButton weiterButton;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private FragmentOnboardingSecondBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView onboardingFragmentSecondNotificationsContainer, @NonNull FontButton weiterButton) {
        this.rootView = rootView;
        this.onboardingFragmentSecondNotificationsContainer = onboardingFragmentSecondNotificationsContainer;
        this.weiterButton = weiterButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root has no LayoutParams yet and the
        // caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; this keeps the return value the new root
        // whichever way the flag is set.
        View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The RecyclerView is checked first; this order decides which id is reported when
            // several views are missing.
            id = R.id.onboarding_fragment_second_notifications_container;
            RecyclerView onboardingFragmentSecondNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFragmentSecondNotificationsContainer == null) {
                break missingId;
            }
            // Overwriting id before the second lookup means a missing button is reported as
            // weiter_button, not as the container that was found.
            id = R.id.weiter_button;
            FontButton weiterButton = ViewBindings.findChildViewById(rootView, id);
            if (weiterButton == null) {
                break missingId;
            }
            return new FragmentOnboardingSecondBinding((ConstraintLayout) rootView, onboardingFragmentSecondNotificationsContainer, weiterButton);
        }
        // Only a break reaches this line; the successful path returns inside the block, so no
        // exception is thrown when both views exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
