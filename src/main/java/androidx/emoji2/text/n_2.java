package androidx.emoji2.text;

import android.webkit.WebView;

import app.tracking.TrackingManager2;
import app.tracking.ViewModelBundle;
import app.webview.WebViewFragment;
import app.webview.WebViewScripts;

import ch.nzz.vamp.data.model.TrackingObject;

import com.google.gson.Gson;

import kotlin.Unit;

/**
 * Runnable whose work is picked by caseId; the three objects are what that case works on.
 */
public final class n_2 implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public n_2(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 6:
                pushTrackingObject((WebViewFragment) this.first, (TrackingObject) this.second, (ViewModelBundle) this.third);
                return;
            default:
                return;
        }
    }

    /**
     * Case 6: pushes the queued tracking object into the page's data layer (window.digitalData).
     * Once the page has taken it, it leaves the queue and the next one follows through the same
     * screen, unless tracking was paused or the screen detached meanwhile. Without a web view
     * nothing is sent and the object stays queued.
     */
    public static void pushTrackingObject(WebViewFragment fragment, final TrackingObject trackingObject, final ViewModelBundle bundle) {
        WebView webView = fragment.getWebView();
        Gson gson = new Gson();
        String script = "\n            window.digitalData = window.digitalData || {};"
                + "\n            window.digitalData.component = window.digitalData.component || [];"
                + "\n            window.digitalData.event = window.digitalData.event || [];"
                + "\n            window.digitalData.component.push(" + gson.toJson(trackingObject.getComponent()) + ");"
                + "\n            window.digitalData.event.push(" + gson.toJson(trackingObject.getEvent()) + ");\n        ";
        WebViewScripts.evaluateScript(webView, script, result -> {
            TrackingManager2 manager = bundle.viewModel;
            manager.pendingObjects.remove(trackingObject);
            if (!manager.paused && manager.tracker == bundle.helper) {
                manager.flushPending(bundle.helper);
            }
            return Unit.INSTANCE;
        });
    }
}
