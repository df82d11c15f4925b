package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The web view of an in-app layout; its model shows, hides, enables and disables it.
 */
public class WebViewBridge extends FrameLayout {
    public WebViewBridge(Context context) {
        super(context);
    }
}
