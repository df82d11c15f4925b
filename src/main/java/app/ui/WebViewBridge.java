/*
 * Methods that JavaScript in a WebView calls on this object through Android's JavascriptInterface.
 * close reports a "close" external event for trackingId, then either dismisses the dialog fragment
 * or, when there is none, hides the WebView and loads a blank page. closeAndRefresh closes in the
 * same way without reporting anything. customEvent, login, logout and register only check that
 * their data is not null.
 */
package app.ui;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;


import kotlin.Pair;
import kotlin.collections.MapsKt;

import bridge.ItemCollector;

import java.util.Map;

import provider.ClickListenerProvider;

import retrofit2.Callback;

import kotlin.jvm.internal.Intrinsics;

import tracking.ClickListener;

public class WebViewBridge extends ItemCollector {
    /**
     * Sent as tracking_id; it stays empty until someone sets it.
     */
    public String trackingId = "";

    @JavascriptInterface
    public void close(String str) {
        Callback callback = ClickListener.defaultCallback;
        ClickListener clickListener = ClickListenerProvider.getInstance();
        String trackingId = this.trackingId;
        clickListener.getClass();
        Intrinsics.checkNotNullParameter(trackingId, "trackingId");
        clickListener.config.getClass();
        // The event is always sent with group "close", type EXTERNAL_EVENT and empty custom
        // params; the argument str is not used.
        Map params = MapsKt.mapOf(new Pair("tracking_id", trackingId), new Pair("event_type", "EXTERNAL_EVENT"), new Pair("event_group_id", "close"), new Pair("custom_params", ""));
        // enqueue sends the request asynchronously, so closing goes ahead without waiting for the
        // result.
        clickListener.service.trackEvent(params).enqueue(ClickListener.defaultCallback);
        DialogFragment lifecycleObserver = this.fragment;
        // A fragment takes precedence; the WebView is left alone when one is set.
        if (lifecycleObserver != null) {
            lifecycleObserver.dismissAllowingStateLoss();
            return;
        }
        final WebView webView = this.webView;
        if (webView != null) {
            // Interface methods are called on a background thread, so the view changes are posted
            // to the WebView's own thread.
            webView.post(() -> {
                webView.setVisibility(View.GONE);
                // Loading a blank page clears the template, so no content keeps running behind the
                // hidden view.
                webView.loadUrl("about:blank");
            });
        }
    }

    @JavascriptInterface
    public void closeAndRefresh(String str) {
        // Same closing order as close: the fragment first, otherwise the WebView.
        DialogFragment lifecycleObserver = this.fragment;
        if (lifecycleObserver != null) {
            lifecycleObserver.dismissAllowingStateLoss();
            return;
        }
        final WebView webView = this.webView;
        if (webView != null) {
            webView.post(() -> {
                webView.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
            });
        }
    }

    @JavascriptInterface
    public void customEvent(String eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void login(String eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void logout(String eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void register(String eventData) {
        Intrinsics.checkNotNullParameter(eventData, "eventData");
    }
}
