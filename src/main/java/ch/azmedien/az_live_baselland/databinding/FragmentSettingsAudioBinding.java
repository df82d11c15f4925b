// The binding a view-binding generator makes from res/layout/fragment_settings_audio.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Gives typed access to the audio settings screen: a LinearLayout root with a label, a
 * SwitchCompat and an embedded toolbar. inflate hands the new tree to bind. bind finds the two
 * views, then finds the toolbar's root and passes it to ToolbarActionBinding.bind, so one call
 * checks both layouts and yields a nested binding instead of a bare View.
 */
public final class FragmentSettingsAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView autoPlayLabel;

    @NonNull
    public final SwitchCompat autoPlaySwitch;

    /**
     * A nested binding, not a View; its root and its children are reached through
     * ToolbarActionBinding's fields.
     */
    @NonNull
    public final ToolbarActionBinding toolbarLayout;

    private FragmentSettingsAudioBinding(@NonNull LinearLayout rootView, @NonNull FontTextView autoPlayLabel, @NonNull SwitchCompat autoPlaySwitch, @NonNull ToolbarActionBinding toolbarLayout) {
        this.rootView = rootView;
        this.autoPlayLabel = autoPlayLabel;
        this.autoPlaySwitch = autoPlaySwitch;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that bind gets the inflated root; a true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_settings_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsAudioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run label, switch, toolbar. If the switch and the toolbar are both missing,
            // only the switch's id is reported.
            id = R.id.autoPlayLabel;
            FontTextView autoPlayLabel = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayLabel == null) {
                break missingId;
            }
            id = R.id.autoPlaySwitch;
            SwitchCompat autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoPlaySwitch == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            // Typed as a plain View because only its existence is checked here; its children are
            // checked by the nested bind.
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // ToolbarActionBinding.bind throws its own NullPointerException for a missing inner
            // view, naming toolbarActionIcon, toolbarTitle or toolbarContent rather than
            // toolbarLayout, and throws ClassCastException if the view is not a FrameLayout.
            ToolbarActionBinding toolbarLayout = ToolbarActionBinding.bind(toolbarLayoutView);
            return new FragmentSettingsAudioBinding((LinearLayout) rootView, autoPlayLabel, autoPlaySwitch, toolbarLayout);
        }
        // Only lookups inside this block reach here; failures from the nested bind propagate
        // straight out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
