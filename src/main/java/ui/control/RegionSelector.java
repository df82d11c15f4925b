package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The radio input of an in-app layout; its model shows, hides, enables and disables it.
 */
public class RegionSelector extends FrameLayout {
    public RegionSelector(Context context) {
        super(context);
    }
}
