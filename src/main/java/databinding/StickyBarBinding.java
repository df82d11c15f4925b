// The binding a view-binding generator makes from res/layout/sticky_bar_view.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Unlike the other bindings, its root is whatever view the sticky bar's children were inflated
 * into, and one child, container, is optional.
 */
public final class StickyBarBinding implements ViewBinding {
    /**
     * Declared as View, not a layout type, because bind accepts any root and inflate passes in the
     * parent itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final FontTextView extendedMessage;

    /** The extended message's box, whose height StickyBarView animates. */
    @Nullable
    public final FrameLayout container;

    @NonNull
    public final FontButton stickyBarButtonOne;

    @NonNull
    public final FontButton stickyBarButtonTwo;

    @NonNull
    public final FontTextView stickyBarMessage;

    @NonNull
    public final ImageButton toggleExtendButton;

    /**
     * Private: only bind creates instances; container comes last and is the only argument allowed
     * to be null.
     */
    private StickyBarBinding(@NonNull View rootView, @NonNull ImageButton closeButton, @NonNull FontTextView extendedMessage, @NonNull FontButton stickyBarButtonOne, @NonNull FontButton stickyBarButtonTwo, @NonNull FontTextView stickyBarMessage, @NonNull ImageButton toggleExtendButton, @Nullable FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.closeButton = closeButton;
        this.extendedMessage = extendedMessage;
        this.stickyBarButtonOne = stickyBarButtonOne;
        this.stickyBarButtonTwo = stickyBarButtonTwo;
        this.stickyBarMessage = stickyBarMessage;
        this.toggleExtendButton = toggleExtendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StickyBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull mark does not stop Java callers from passing null, so this check fails
        // early with the parameter's name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so parent becomes the
        // binding's root; the returned view is that same parent and is not needed.
        inflater.inflate(R.layout.sticky_bar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static StickyBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the error names the view that was
        // missing.
        int id;
        // Each required view breaks out of this labeled block when absent, and reaching the return
        // means all six were found. Lookups search only the root's descendants, in this order, so
        // with both closeButton and toggleExtendButton absent, only closeButton is reported.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.extendedMessage;
            FontTextView extendedMessage = ViewBindings.findChildViewById(rootView, id);
            if (extendedMessage == null) {
                break missingId;
            }
            id = R.id.stickyBarButtonOne;
            FontButton stickyBarButtonOne = ViewBindings.findChildViewById(rootView, id);
            if (stickyBarButtonOne == null) {
                break missingId;
            }
            id = R.id.stickyBarButtonTwo;
            FontButton stickyBarButtonTwo = ViewBindings.findChildViewById(rootView, id);
            if (stickyBarButtonTwo == null) {
                break missingId;
            }
            id = R.id.stickyBarMessage;
            FontTextView stickyBarMessage = ViewBindings.findChildViewById(rootView, id);
            if (stickyBarMessage == null) {
                break missingId;
            }
            id = R.id.toggleExtendButton;
            ImageButton toggleExtendButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleExtendButton == null) {
                break missingId;
            }
            // container is looked up without a check and may be null, so a layout without it still
            // binds.
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            return new StickyBarBinding(rootView, closeButton, extendedMessage, stickyBarButtonOne, stickyBarButtonTwo, stickyBarMessage, toggleExtendButton, container);
        }
        // getResourceName turns the id into its full package:type/entry name, for example one
        // ending in id/stickyBarMessage when that view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
