package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The toggle of an in-app layout; its model shows, hides, enables and disables it.
 */
public class ToggleView extends FrameLayout {
    public ToggleView(Context context) {
        super(context);
    }
}
