package app.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import app.billing2.KotlinTypeContext;

import bookmark.BookmarkAddEvent;

import bridge.ItemCollector;

import java.util.Map;

import provider.ClickListenerProvider;

import result.CoroutineResult;

import runtime.NullChecks;

import tracking.ClickListener;

public class WebViewBridge extends ItemCollector {
    /**
     * Sent as tracking_id with the close event, and must not be null.
     */
    public String trackingId = "";

    @JavascriptInterface
    public void close(String str) {
        KotlinTypeContext callback = ClickListener.defaultCallback;
        ClickListener clickListener = ClickListenerProvider.getInstance();
        String trackingId = this.trackingId;
        clickListener.getClass();
        NullChecks.checkParameter(trackingId, "trackingId");
        clickListener.config.getClass();
        // The close event is tracked before the view is dismissed, with empty custom_params.
        Map params = BookmarkAddEvent.mapOf(new CoroutineResult("tracking_id", trackingId), new CoroutineResult("event_type", "EXTERNAL_EVENT"), new CoroutineResult("event_group_id", "close"), new CoroutineResult("custom_params", ""));
        clickListener.service.trackEvent(params).enqueue(ClickListener.defaultCallback);
        // Dismissing the host fragment takes priority; only when there is none is the WebView
        // hidden and blanked. State loss is allowed, so dismissal also works after state is saved.
        DialogFragment lifecycleObserver = this.fragment;
        if (lifecycleObserver != null) {
            lifecycleObserver.dismissAllowingStateLoss();
            return;
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.setVisibility(8);
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Same close path as close, but without sending a tracking event.
     */
    @JavascriptInterface
    public void closeAndRefresh(String str) {
        DialogFragment lifecycleObserver = this.fragment;
        if (lifecycleObserver != null) {
            lifecycleObserver.dismissAllowingStateLoss();
            return;
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.setVisibility(8);
            webView.loadUrl("about:blank");
        }
    }

    @JavascriptInterface
    public void customEvent(String eventData) {
        // The argument is only null-checked; nothing else happens.
        NullChecks.checkParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void login(String eventData) {
        NullChecks.checkParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void logout(String eventData) {
        NullChecks.checkParameter(eventData, "eventData");
    }

    @JavascriptInterface
    public void register(String eventData) {
        NullChecks.checkParameter(eventData, "eventData");
    }
}
