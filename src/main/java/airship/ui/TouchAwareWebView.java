/*
 * A plain WebView that copies each non-null touch event into a coroutine channel before normal
 * handling.
 */
package airship.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class TouchAwareWebView extends WebView {

    public final Channel touchEvents = ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    public TouchAwareWebView(final Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The same MotionEvent object is queued, and the touch still reaches the WebView through
        // super.
        if (event != null) touchEvents.offer(event);
        return super.onTouchEvent(event);
    }
}
