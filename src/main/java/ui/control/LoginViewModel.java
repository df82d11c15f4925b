/*
 * A FrameLayout subclass offering only a Context constructor, so XML inflation with attributes is
 * not possible.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The label of an in-app layout; its model shows, hides, enables and disables it.
 */
public class LoginViewModel extends FrameLayout {
    public LoginViewModel(Context context) {
        super(context);
    }
}
