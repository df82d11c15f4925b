// The binding a view-binding generator makes from res/layout/side_menu_row_light_child.xml (a row of the side menu).
package databinding;

import android.view.View;
import android.widget.ImageView;
import ch.nzz.vamp.views.customfont.FontTextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Child row binding that also carries a checkmark ImageView, unlike DarkChildBinding. It is built
 * straight from views the caller already has, so nothing is looked up or checked here.
 */
public final class LightChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final FontTextView nameText;

    public LightChildBinding(@NonNull ConstraintLayout root, @NonNull ImageView checkmark, @NonNull FontTextView nameText) {
        this.root = root;
        this.checkmark = checkmark;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
