/*
 * A CheckableWidget whose toggle() is empty, so toggle requests never change its checked state.
 * The constructor passes null in the two slots between the styles and the label.
 */
package ui.control;

import android.content.Context;

import java.util.List;

import airship.ui.CheckableWidget;
import androidx.appcompat.widget.c0_2;

/**
 * A checkable widget that ignores toggle requests.
 */
public final class NoOpToggle extends CheckableWidget {

    @Override public void toggle() {}

    public NoOpToggle(Context context, List positiveStyle, List negativeStyle, String label, c0_2 positiveControl, c0_2 negativeControl) {

        super(context, positiveStyle, negativeStyle, null, null, label, positiveControl, negativeControl);
    }
}
