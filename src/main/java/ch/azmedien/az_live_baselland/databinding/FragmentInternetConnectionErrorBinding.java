// The binding a view-binding generator makes from res/layout/fragment_internet_connection_error.xml.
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
 * Typed references to the refresh button and logo toolbar of the connection error layout, resolved
 * once when bound.
 */
public final class FragmentInternetConnectionErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontButton refreshButton;

    /**
     * The toolbar is an included layout, exposed as its own binding.
     */
    @NonNull
    public final ToolbarLogoBinding toolbarContent;

    /**
     * Only bind calls this, after both views were found.
     */
    private FragmentInternetConnectionErrorBinding(@NonNull ConstraintLayout rootView, @NonNull FontButton refreshButton, @NonNull ToolbarLogoBinding toolbarContent) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.toolbarContent = toolbarContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding the view by hand keeps the returned
        // binding rooted at the inflated view.
        View root = inflater.inflate(R.layout.fragment_internet_connection_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInternetConnectionErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view; the refresh
        // button is checked before the toolbar.
        missingId: {
            id = R.id.refreshButton;
            FontButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }
            id = R.id.toolbarContent;
            View toolbarContentView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContentView == null) {
                break missingId;
            }
            // The include's root view is wrapped in ToolbarLogoBinding before the whole binding is
            // built.
            ToolbarLogoBinding toolbarContent = ToolbarLogoBinding.bind(toolbarContentView);
            // rootView must be a ConstraintLayout, or this cast throws.
            return new FragmentInternetConnectionErrorBinding((ConstraintLayout) rootView, refreshButton, toolbarContent);
        }
        // The id is turned into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
