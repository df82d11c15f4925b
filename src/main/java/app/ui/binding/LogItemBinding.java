/*
 * Binds a layout made of a single TextView, which is both the root returned by getRoot and the
 * exposed textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LogItemBinding implements ViewBinding {

    public final TextView textView;

    public LogItemBinding(TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return textView;
    }
}
