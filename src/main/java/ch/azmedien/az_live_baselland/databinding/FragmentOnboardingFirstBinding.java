// The binding a view-binding generator makes from res/layout/fragment_onboarding_first.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;

/**
 * Gives typed access to the first onboarding screen's views: a ConstraintLayout root and one
 * required FontButton. Both inflate overloads end in bind, which looks the button up once and
 * throws if it is absent, so every instance that exists holds non-null views.
 */
public final class FragmentOnboardingFirstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontButton onboardingFragmentFirstButton;

    /**
     * Private, so instances come only from bind, which has already checked that the button exists.
     */
    private FragmentOnboardingFirstBinding(@NonNull ConstraintLayout rootView, @NonNull FontButton onboardingFragmentFirstButton) {
        this.rootView = rootView;
        this.onboardingFragmentFirstButton = onboardingFragmentFirstButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until
        // some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root rather than the parent,
        // while parent still supplies LayoutParams. If attachToParent is true and parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_onboarding_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingFirstBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.onboarding_fragment_first_button;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // rather than throwing when no view matches.
            FontButton onboardingFragmentFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFragmentFirstButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new FragmentOnboardingFirstBinding((ConstraintLayout) rootView, onboardingFragmentFirstButton);
        }
        // Reached only through the break, so id is the lookup that failed; getResourceName turns
        // it into a name ending in :id/onboarding_fragment_first_button for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
