package airship.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import channels.EventChannel;
import injection.KoinInjector;

public final class TouchAwareWebView extends WebView {

    public final EventChannel touchEvents = KoinInjector.createChannel(Integer.MAX_VALUE, null, 6);

    public TouchAwareWebView(final Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event != null) touchEvents.offer(event);
        return super.onTouchEvent(event);
    }
}
