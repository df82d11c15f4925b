/*
 * A FrameLayout subclass with only a Context constructor, so it cannot be inflated from XML with
 * attributes.
 */
package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The image button of an in-app layout; its model shows, hides, enables and disables it.
 */
public class BillingClientWrapper extends FrameLayout {
    public BillingClientWrapper(Context context) {
        super(context);
    }
}
