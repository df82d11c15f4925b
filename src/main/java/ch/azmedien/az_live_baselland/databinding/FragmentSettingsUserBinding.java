// The binding a view-binding generator makes from res/layout/fragment_settings_user.xml.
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
import ch.nzz.vamp.views.customfont.FontButton;

/**
 * Gives typed access to the account settings screen: a LinearLayout root with a change-password
 * button, a logout button and an embedded toolbar. inflate creates the views and always calls
 * bind. bind finds both buttons and then the toolbar view, which it wraps with
 * ToolbarBackBinding.bind, so an instance exists only when all three are present.
 */
public final class FragmentSettingsUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontButton changePasswordButton;

    @NonNull
    public final FontButton logoutButton;

    /**
     * Nested toolbar binding built from the toolbarLayout view; reach its views through its own
     * fields.
     */
    @NonNull
    public final ToolbarBackBinding toolbarLayout;

    /**
     * Private, so a binding cannot be built from views that have not passed bind's checks.
     */
    private FragmentSettingsUserBinding(@NonNull LinearLayout rootView, @NonNull FontButton changePasswordButton, @NonNull FontButton logoutButton, @NonNull ToolbarBackBinding toolbarLayout) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.logoutButton = logoutButton;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsUserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no LayoutParams are built from the root's XML until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the result is the new root and not the parent; the optional addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.fragment_settings_user, parent, false);
        if (attachToParent) {
            // A NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked in the order changePasswordButton, logoutButton, toolbarLayout, and only the
            // first missing one is reported.
            id = R.id.changePasswordButton;
            FontButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordButton == null) {
                break missingId;
            }
            id = R.id.logoutButton;
            FontButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            // Found as a plain View; its own contents are checked by the nested bind.
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Exceptions from ToolbarBackBinding.bind leave this method directly rather than going
            // through the message below.
            ToolbarBackBinding toolbarLayout = ToolbarBackBinding.bind(toolbarLayoutView);
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentSettingsUserBinding((LinearLayout) rootView, changePasswordButton, logoutButton, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name in the message comes from id as it stood at the break, for example one
        // ending in :id/logoutButton when only that button is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
