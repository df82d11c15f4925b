// The binding a view-binding generator makes from res/layout/fragment_settings_theme.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.SettingsRadioButtonView;

/**
 * Binds the theme settings screen: a LinearLayout root holding three SettingsRadioButtonView
 * options and an embedded toolbar. inflate builds the tree and always passes it through bind. bind
 * checks the three options, then finds the toolbar view and wraps it with ToolbarBackBinding.bind,
 * so a returned instance has every option and the toolbar binding set.
 */
public final class FragmentSettingsThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of three required option views; bind fails if any of them is missing from the layout.
     */
    @NonNull
    public final SettingsRadioButtonView darkPreference;

    @NonNull
    public final SettingsRadioButtonView lightPreference;

    @NonNull
    public final SettingsRadioButtonView systemPreference;

    /**
     * A nested binding built from the view with id toolbarLayout, not a View.
     */
    @NonNull
    public final ToolbarBackBinding toolbarLayout;

    /**
     * Private; bind is the only path in, and it supplies views it has already checked.
     */
    private FragmentSettingsThemeBinding(@NonNull LinearLayout rootView, @NonNull SettingsRadioButtonView darkPreference, @NonNull SettingsRadioButtonView lightPreference, @NonNull SettingsRadioButtonView systemPreference, @NonNull ToolbarBackBinding toolbarLayout) {
        this.rootView = rootView;
        this.darkPreference = darkPreference;
        this.lightPreference = lightPreference;
        this.systemPreference = systemPreference;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent, so the root's layout_ attributes yield no LayoutParams until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, which keeps the return value the inflated root for
        // bind; parent still supplies LayoutParams when one is given.
        View root = inflater.inflate(R.layout.fragment_settings_theme, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when asked to attach with no parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsThemeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks darkPreference, lightPreference, then systemPreference, and the toolbar last.
            // If light and system are both missing, the message names only lightPreference.
            id = R.id.darkPreference;
            SettingsRadioButtonView darkPreference = ViewBindings.findChildViewById(rootView, id);
            if (darkPreference == null) {
                break missingId;
            }
            id = R.id.lightPreference;
            SettingsRadioButtonView lightPreference = ViewBindings.findChildViewById(rootView, id);
            if (lightPreference == null) {
                break missingId;
            }
            id = R.id.systemPreference;
            SettingsRadioButtonView systemPreference = ViewBindings.findChildViewById(rootView, id);
            if (systemPreference == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            // A plain View is enough at this step; whether it has the children the toolbar binding
            // expects is left to ToolbarBackBinding.bind.
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind passes straight out of this method,
            // bypassing the message built below.
            ToolbarBackBinding toolbarLayout = ToolbarBackBinding.bind(toolbarLayoutView);
            // ClassCastException if the root is not a LinearLayout, raised only after every lookup
            // has passed.
            return new FragmentSettingsThemeBinding((LinearLayout) rootView, darkPreference, lightPreference, systemPreference, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so the message names the one id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
