/*
 * A bare FrameLayout with only a Context constructor, so XML inflation with attributes is not
 * supported.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The pager of an in-app layout; its model shows, hides, enables and disables it.
 */
public class Coordinator extends FrameLayout {
    public Coordinator(Context context) {
        super(context);
    }
}
