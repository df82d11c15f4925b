/*
 * Stores a listener in a public, mutable field and offers one static helper that turns an action's
 * outcome into a script call on the page.
 */
package app.channel;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.bridge.DelegatingAdapter;

/**
 * The page bridge's channel for actions run from JavaScript: it holds the listener told about
 * finished runs and hands each result back to the page's callback.
 */
public final class ChannelInfo {
    public Object listener;

    public ChannelInfo(Object listener) {
        this.listener = listener;
    }

    /**
     * Calls the page's finishAction with the error (or null), the result and the callback id. The
     * executor holds the page's WebView weakly; a gone WebView or a missing callback id sends nothing.
     */
    public static void reportResult(DelegatingAdapter executor, String error, Object result, String callbackId) {
        // target must be a WeakReference to a WebView; anything else sends nothing.
        if (executor == null || callbackId == null || !(executor.target instanceof WeakReference)) {
            return;
        }
        WebView webView = (WebView) ((WeakReference) executor.target).get();
        if (webView == null) {
            return;
        }
        // JSONObject.quote turns each text into a JavaScript string literal, and Locale.ROOT keeps
        // the format the same in every locale. For example, error null, result 5 and id "7" give
        // UAirship.finishAction(null, "5", "7").
        String script = String.format(Locale.ROOT, "UAirship.finishAction(%s, %s, %s);",
                error == null ? "null" : JSONObject.quote(error),
                result == null ? "null" : JSONObject.quote(String.valueOf(result)),
                JSONObject.quote(callbackId));
        // Must be called on the web view's UI thread; the script's return value is ignored.
        webView.evaluateJavascript(script, null);
    }
}
