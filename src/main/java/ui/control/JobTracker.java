/*
 * A FrameLayout subclass with only a Context constructor, so it cannot be inflated with XML
 * attributes.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The pager indicator of an in-app layout; its model shows, hides, enables and disables it.
 */
public class JobTracker extends FrameLayout {
    public JobTracker(Context context) {
        super(context);
    }
}
