// The binding a view-binding generator makes from res/layout/fragment_subdepartment.xml.
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.azmedien.az_live_baselland.databinding.ToolbarActionBinding;
import ch.nzz.vamp.views.BottomBarArticle;

/**
 * Typed references to the views of the subdepartment fragment layout, looked up once in bind so
 * callers skip repeated findViewById calls.
 */
public final class SubdepartmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final BottomBarArticle bottomBarContent;

    /**
     * An included layout, held as its own binding rather than as a plain View.
     */
    @NonNull
    public final ToolbarActionBinding headerToolbar;

    @NonNull
    public final FrameLayout subdepartmentFrameContainer;

    /**
     * Private: instances come only from bind, which has already checked that every view exists.
     */
    private SubdepartmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomBar, @NonNull BottomBarArticle bottomBarContent, @NonNull ToolbarActionBinding headerToolbar, @NonNull FrameLayout subdepartmentFrameContainer) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.bottomBarContent = bottomBarContent;
        this.headerToolbar = headerToolbar;
        this.subdepartmentFrameContainer = subdepartmentFrameContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubdepartmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubdepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand afterwards so that
        // inflate returns the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.fragment_subdepartment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubdepartmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just looked up, so breaking out of this block reports exactly the
        // first missing view.
        missingId: {
            id = R.id.bottomBar;
            FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.bottomBarContent;
            BottomBarArticle bottomBarContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarContent == null) {
                break missingId;
            }
            id = R.id.headerToolbar;
            View headerToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (headerToolbarView == null) {
                break missingId;
            }
            // The include's root is wrapped in its own binding before the next lookup.
            ToolbarActionBinding headerToolbar = ToolbarActionBinding.bind(headerToolbarView);
            id = R.id.subdepartmentFrameContainer;
            FrameLayout subdepartmentFrameContainer = ViewBindings.findChildViewById(rootView, id);
            if (subdepartmentFrameContainer == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new SubdepartmentBinding((ConstraintLayout) rootView, bottomBar, bottomBarContent, headerToolbar, subdepartmentFrameContainer);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
