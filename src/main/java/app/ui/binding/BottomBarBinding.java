/*
 * Binds a bottom action bar: bind looks up four font text views under a ConstraintLayout root and
 * hands them, with the root, to the constructor, which only stores them. The getters return the
 * same fields under the layout's id names, so callers can use either form.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class BottomBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FontTextView bookmarkView;
    public final FontTextView fontSizeView;
    public final FontTextView playView;
    public final FontTextView shareView;

    public BottomBarBinding(ConstraintLayout constraintLayout, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, FontTextView fontTextView4) {
        this.root = constraintLayout;
        this.bookmarkView = fontTextView;
        this.fontSizeView = fontTextView2;
        this.playView = fontTextView3;
        this.shareView = fontTextView4;
    }

    /**
     * Before each lookup the id goes into i, and the next lookup runs only if the previous view
     * was found. When a view is missing, i therefore names the first absent one. For example, with
     * the bookmark present but no font size view, i ends as the font-size id and the play and
     * share lookups never run. The root is cast to ConstraintLayout only after all four are found.
     */
    public static BottomBarBinding bind(View view) {
        int i = R.id.bottomBarBookmark;
        FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.bottomBarBookmark);
        if (fontTextView != null) {
            i = R.id.bottomBarFontSize;
            FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, R.id.bottomBarFontSize);
            if (fontTextView2 != null) {
                i = R.id.bottomBarPlay;
                FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, R.id.bottomBarPlay);
                if (fontTextView3 != null) {
                    i = R.id.bottomBarShare;
                    FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(view, R.id.bottomBarShare);
                    if (fontTextView4 != null) {
                        return new BottomBarBinding((ConstraintLayout) view, fontTextView, fontTextView2, fontTextView3, fontTextView4);
                    }
                }
            }
        }
        // Reached on the first missing child; the NullPointerException message carries the
        // resource name of the id left in i.
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    // The four actions under the layout's own ids.
    public final FontTextView getBottomBarBookmark() {
        return bookmarkView;
    }

    public final FontTextView getBottomBarFontSize() {
        return fontSizeView;
    }

    public final FontTextView getBottomBarPlay() {
        return playView;
    }

    public final FontTextView getBottomBarShare() {
        return shareView;
    }
}
