// The binding a view-binding generator makes from res/layout/fragment_settings.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;

/**
 * Binds the settings screen: a LinearLayout root holding a RecyclerView and an embedded toolbar.
 * inflate always ends in bind. bind requires the RecyclerView, then finds the toolbar's root view
 * and hands it to ToolbarActionBinding.bind, so an instance exists only once both layouts have
 * their required views.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView settingsRecyclerView;

    /**
     * Holds the nested binding for the toolbar, not its View; use its getRoot for the view itself.
     */
    @NonNull
    public final ToolbarActionBinding toolbarLayout;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView settingsRecyclerView, @NonNull ToolbarActionBinding toolbarLayout) {
        this.rootView = rootView;
        this.settingsRecyclerView = settingsRecyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no LayoutParams are created from the root's XML; the caller must attach
        // the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the new root for bind even when a parent is
        // given; addView below attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the toolbar, so a layout missing both reports settingsRecyclerView.
            id = R.id.settingsRecyclerView;
            RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsRecyclerView == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            // Found as a plain View; the check here is only that something with this id exists
            // below the root.
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Any missing view inside the toolbar makes this call throw its own exception, which
            // leaves this method without reaching the error path below.
            ToolbarActionBinding toolbarLayout = ToolbarActionBinding.bind(toolbarLayoutView);
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentSettingsBinding((LinearLayout) rootView, settingsRecyclerView, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name, so a missing view fails here and not
        // later at a field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
