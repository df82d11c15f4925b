// The binding a view-binding generator makes from res/layout/toolbar_action.xml.
package ch.azmedien.az_live_baselland.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Binds the toolbar layout with a FrameLayout root holding an ImageButton, a FontTextView and a
 * ConstraintLayout. It is inflated standalone or bound from an already inflated view by the audio,
 * settings and country screens. bind checks the three ids in order and throws at the first one
 * missing; when called from another binding's bind, that exception passes up through it unchanged.
 */
public final class ToolbarActionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by toolbarActionIcon; the field name does not follow the id, so renaming the id in
     * XML does not rename this field.
     */
    @NonNull
    public final ImageButton actionView;

    /**
     * Looked up by toolbarTitle, another field whose name differs from its id.
     */
    @NonNull
    public final FontTextView imageOrText;

    @NonNull
    public final ConstraintLayout toolbarContent;

    /**
     * Private; instances come only from bind, after all three views are found.
     */
    private ToolbarActionBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actionView, @NonNull FontTextView imageOrText, @NonNull ConstraintLayout toolbarContent) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.imageOrText = imageOrText;
        this.toolbarContent = toolbarContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarActionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no LayoutParams for the root until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the FrameLayout itself; parent, when given, only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.toolbar_action, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // When this binding is used nested, a failure here reports toolbarActionIcon and not
            // the outer toolbarLayout id, which helps locate the missing view.
            id = R.id.toolbarActionIcon;
            ImageButton actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            FontTextView imageOrText = ViewBindings.findChildViewById(rootView, id);
            if (imageOrText == null) {
                break missingId;
            }
            id = R.id.toolbarContent;
            // findChildViewById searches below rootView, so toolbarContent must sit inside the
            // FrameLayout and cannot be the root itself.
            ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }
            // The FrameLayout cast is what the outer bindings rely on: an included toolbar with
            // any other root type fails here with ClassCastException.
            return new ToolbarActionBinding((FrameLayout) rootView, actionView, imageOrText, toolbarContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break, with id set to whichever of the three lookups failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
