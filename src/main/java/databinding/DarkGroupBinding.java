// The binding a view-binding generator makes from res/layout/side_menu_row_dark_group.xml (a row of the side menu).
package databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import ch.nzz.vamp.views.customfont.FontTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Group row binding with no inflate or bind method: the caller supplies the root, arrow button,
 * icon and name text already found, and they are stored unchanged in final fields.
 */
public final class DarkGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton arrowButton;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FontTextView nameText;

    public DarkGroupBinding(@NonNull ConstraintLayout root, @NonNull ImageButton arrowButton, @NonNull AppCompatImageView icon, @NonNull FontTextView nameText) {
        this.root = root;
        this.arrowButton = arrowButton;
        this.icon = icon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
