package airship.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.urbanairship.webkit.AirshipWebView;

import channels.EventChannel;
import injection.KoinInjector;

public final class TouchAwareAirshipWebView extends AirshipWebView {

    public final EventChannel touchEvents = KoinInjector.createChannel(Integer.MAX_VALUE, null, 6);

    public TouchAwareAirshipWebView(final Context context) {
        super(context, null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event != null) touchEvents.offer(event);
        return super.onTouchEvent(event);
    }
}
