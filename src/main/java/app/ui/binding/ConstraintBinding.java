/*
 * Binds a layout whose root is a ConstraintLayout holding one FontTextView. getRoot returns the
 * root passed to the constructor, and textView is exposed directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintBinding(ConstraintLayout rootView, FontTextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    public final FontTextView textView;

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
