package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The text input of an in-app layout; its model shows, hides, enables and disables it.
 */
public class MunicipalityCloseEvent extends FrameLayout {
    public MunicipalityCloseEvent(Context context) {
        super(context);
    }
}
