// The binding a view-binding generator makes from res/layout/toolbar_logo.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;

/**
 * Binds toolbar_logo, whose root is a FrameLayout, to its logo image, back icon and content
 * ConstraintLayout. Each view is looked up once in bind and kept as a final field.
 */
public final class ToolbarLogoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView chMediaToolbarLogo;

    @NonNull
    public final ImageButton toolbarBackIcon;

    @NonNull
    public final ConstraintLayout toolbarContent;

    private ToolbarLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView chMediaToolbarLogo, @NonNull ImageButton toolbarBackIcon, @NonNull ConstraintLayout toolbarContent) {
        this.rootView = rootView;
        this.chMediaToolbarLogo = chMediaToolbarLogo;
        this.toolbarBackIcon = toolbarBackIcon;
        this.toolbarContent = toolbarContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout attributes get no container to
        // resolve against, and the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarLogoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null ends the block with id still set to that
        // view's id. If chMediaToolbarLogo is found but toolbarBackIcon is not, the exception
        // names toolbarBackIcon and toolbarContent is never searched.
        missingId: {
            id = R.id.chMediaToolbarLogo;
            ImageView chMediaToolbarLogo = ViewBindings.findChildViewById(rootView, id);
            if (chMediaToolbarLogo == null) {
                break missingId;
            }
            id = R.id.toolbarBackIcon;
            ImageButton toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackIcon == null) {
                break missingId;
            }
            id = R.id.toolbarContent;
            ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }
            // bind accepts any view, but the cast requires a FrameLayout root, so another root
            // type throws ClassCastException even when all children are found.
            return new ToolbarLogoBinding((FrameLayout) rootView, chMediaToolbarLogo, toolbarBackIcon, toolbarContent);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
