// Stand-in for Airship (com.urbanairship, not served): the SDK's web view for in-app HTML content.
package com.urbanairship.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AirshipWebView extends WebView {
    public AirshipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the page a message of the given type on the channel, as a window message event. */
    public static void c(AirshipWebView view, String channelId, String type, String message) {
        String data = org.json.JSONObject.quote(message);
        view.evaluateJavascript("window.postMessage({channel: " + org.json.JSONObject.quote(channelId)
                + ", type: " + org.json.JSONObject.quote(type) + ", message: " + data + "}, '*');", null);
    }
}
