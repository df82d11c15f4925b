// The binding a view-binding generator makes from res/layout/fragment_settings_notification.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;

/**
 * Binds the notification settings screen: a ConstraintLayout root with a ProgressBar, a
 * RecyclerView and an embedded toolbar. inflate delegates to bind. bind checks the two direct
 * views, then finds the toolbar view and passes it to ToolbarBackBinding.bind, so the toolbar
 * field is a nested binding rather than a View.
 */
public final class FragmentSettingsNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Uses the same toolbarLayout id as the action-toolbar screens but is bound as a
     * ToolbarBackBinding; the id alone does not fix which toolbar type the field has.
     */
    @NonNull
    public final ToolbarBackBinding toolbarLayout;

    /**
     * Private; only bind creates instances, after every view has been found.
     */
    private FragmentSettingsNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView, @NonNull ToolbarBackBinding toolbarLayout) {
        this.rootView = rootView;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no LayoutParams from its XML until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root, and bind is always given the
        // ConstraintLayout itself.
        View root = inflater.inflate(R.layout.fragment_settings_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked in the order loading, recyclerView, toolbarLayout; the first missing one is
            // named.
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbarLayout;
            // Only the presence of this view is checked here; its contents are the nested
            // binding's concern.
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Whatever ToolbarBackBinding.bind requires of this view also applies here. Any
            // exception it throws leaves this method directly, since only the block's breaks reach
            // the error path.
            ToolbarBackBinding toolbarLayout = ToolbarBackBinding.bind(toolbarLayoutView);
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSettingsNotificationBinding((ConstraintLayout) rootView, loading, recyclerView, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a null result, so callers never receive a binding
        // with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
