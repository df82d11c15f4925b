package ui.control;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The score input of an in-app layout; its model shows, hides, enables and disables it.
 */
public class ScoreControlView extends FrameLayout {
    public ScoreControlView(Context context) {
        super(context);
    }
}
