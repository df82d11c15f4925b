/*
 * A FrameLayout subclass with only a Context constructor, so it cannot be inflated from XML with
 * attributes.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The media view (image or video) of an in-app layout; its model shows, hides, enables and disables it.
 */
public class ActivityProvider extends FrameLayout {
    public ActivityProvider(Context context) {
        super(context);
    }
}
