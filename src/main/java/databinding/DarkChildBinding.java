// The binding a view-binding generator makes from res/layout/side_menu_row_dark_child.xml (a row of the side menu).
package databinding;

import android.view.View;
import ch.nzz.vamp.views.customfont.FontTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The smallest row binding, holding only a root and a name text. It has no inflate or bind method,
 * so the caller hands in both views already found.
 */
public final class DarkChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontTextView nameText;

    public DarkChildBinding(@NonNull ConstraintLayout root, @NonNull FontTextView nameText) {
        this.root = root;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
