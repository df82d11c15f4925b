/*
 * A plain FrameLayout with just the Context constructor, so it cannot be inflated with XML
 * attributes.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The label button of an in-app layout; its model shows, hides, enables and disables it.
 */
public class JsAction extends FrameLayout {
    public JsAction(Context context) {
        super(context);
    }
}
