/*
 * An AirshipWebView that pushes every non-null touch event into a channel and then lets the view
 * handle it as usual, so coroutine code can observe touches.
 */
package airship.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.urbanairship.webkit.AirshipWebView;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class TouchAwareAirshipWebView extends AirshipWebView {

    public final Channel touchEvents = ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    public TouchAwareAirshipWebView(final Context context) {
        super(context, null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // offer does not suspend, and a capacity of Integer.MAX_VALUE leaves the buffer unbounded.
        // The event reaches super whether or not it was queued.
        if (event != null) touchEvents.offer(event);
        return super.onTouchEvent(event);
    }
}
