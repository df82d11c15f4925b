/*
 * Packs four kinds of web view work into one Runnable type: a fullscreen video view, gallery and
 * page navigation from the JavaScript bridge, and tracking pushes. The constructor stores three
 * untyped objects, and run casts them per case. A caller must pass them in the order and types the
 * case expects, or the cast throws ClassCastException. Each case is a static method that can also
 * be called directly.
 */
package androidx.emoji2.text;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.tracking.TrackingManager2;
import app.tracking.ViewModelBundle;
import app.actions.GalleryEvent;
import app.actions.HomeViewModel;
import app.actions.TrackThunderJobKt;
import app.events.ErrorResource;
import app.webview.FullscreenChromeClient;
import app.webview.JsBridge;
import app.webview.WebViewFragment;
import app.webview.WebViewScripts;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.GalleryData;
import ch.nzz.vamp.data.model.NavigationPayload;
import ch.nzz.vamp.data.model.TrackingObject;
import ch.nzz.vamp.objects.DocType;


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
        // Any id other than 3 to 6 does nothing.
        switch (this.caseId) {
            case 3:
                showCustomView((View) this.first, (FullscreenChromeClient) this.second, (Rect) this.third);
                return;
            case 4:
                openGallery((JsBridge) this.first, (GalleryData) this.second, (NavigationPayload) this.third);
                return;
            case 5:
                openDocument((JsBridge) this.first, (NavigationPayload) this.second, (DocType) this.third);
                return;
            case 6:
                pushTrackingObject((WebViewFragment) this.first, (TrackingObject) this.second, (ViewModelBundle) this.third);
                return;
            default:
                return;
        }
    }

    /**
     * Case 3: shows a web page's fullscreen view (a video) in the activity's main container, sized to
     * bounds. In portrait the bounds are landscape, so the view is turned by 90 degrees about its
     * centre and moved to cover the screen. On tablets the orientation is kept first, so hiding the
     * view can put it back.
     */
    public static void showCustomView(View view, FullscreenChromeClient client, Rect bounds) {
        FragmentActivity host = client.host;
        // With no host activity nothing is shown, and customView keeps its earlier value.
        if (host == null) {
            return;
        }
        // The orientation is saved before the container lookup, so it is kept even when the view
        // then is not shown.
        if (host.getResources().getBoolean(R.bool.tablet)) {
            client.savedOrientation = host.getRequestedOrientation();
        }
        ViewGroup container = (ViewGroup) host.findViewById(R.id.main_container);
        if (container == null) {
            return;
        }
        // customView is set only once the container exists, so a client never records a view it
        // did not add.
        client.customView = view;
        int width = bounds.width();
        int height = bounds.height();
        // The turn is about the view's centre, its default pivot. Example: bounds of 1920 by 1080
        // give translationX (1080 - 1920) / 2 = -420 and translationY 420. The turned view spans
        // 1080 by 1920, and its centre moves from (960, 540) to (540, 960), filling a 1080 by 1920
        // portrait screen.
        if (client.isPortrait()) {
            view.setRotation(90f);
            view.setTranslationX((height - width) / 2f);
            view.setTranslationY((width - height) / 2f);
        }
        // The layout size is the unturned bounds; rotation and translation change only how the
        // view is drawn.
        container.addView(view, new ViewGroup.LayoutParams(width, height));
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
        // Each || initialiser creates the data layer and its two arrays on the first push, so a
        // page without window.digitalData still takes the object. Gson writes component and event
        // as JSON literals, one push each.
        String script = "\n            window.digitalData = window.digitalData || {};"
                + "\n            window.digitalData.component = window.digitalData.component || [];"
                + "\n            window.digitalData.event = window.digitalData.event || [];"
                + "\n            window.digitalData.component.push(" + gson.toJson(trackingObject.getComponent()) + ");"
                + "\n            window.digitalData.event.push(" + gson.toJson(trackingObject.getEvent()) + ");\n        ";
        WebViewScripts.evaluateScript(webView, script, result -> {
            TrackingManager2 manager = bundle.viewModel;
            // Removal comes first, so the object leaves the queue whether or not more follow.
            manager.pendingObjects.remove(trackingObject);
            // tracker is compared by reference with the helper this push was made for. A pause or
            // another tracker set while the script ran stops the chain, and the rest wait in
            // pendingObjects.
            if (!manager.paused && manager.tracker == bundle.helper) {
                manager.flushPending(bundle.helper);
            }
            return Unit.INSTANCE;
        });
    }
    /** Case 4: a page's gallery link opens the article's image gallery (the main activity navigates on the event). */
    public static void openGallery(JsBridge bridge, GalleryData galleryData, NavigationPayload payload) {
        // A missing path or cms id becomes an empty string, since the event's fields are non-null.
        String department = payload.getPath() != null ? payload.getPath() : "";
        String articleId = payload.getCmsId() != null ? payload.getCmsId() : "";
        bridge.mainViewModel.getEventQueue().setValue(new ErrorResource<Object>(new GalleryEvent(galleryData, department, articleId)));
    }

    /** Case 5: a loaded page (article or section) is resolved for the main activity in the view model's scope, and its conversion elements (paywall, feedback, overlays) or a registration wall are shown. */
    public static void openDocument(JsBridge bridge, NavigationPayload payload, DocType docType) {
        HomeViewModel viewModel = bridge.mainViewModel;
        FragmentActivity activity = bridge.activityProvider.getMainActivity();
        // Without a main activity no job is launched.
        if (activity == null) {
            return;
        }
        // The job runs in the view model's scope, so it is cancelled when the view model is
        // cleared. The activity must be an AppCompatActivity for the cast.
        app.profile.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                (scope, continuation) -> TrackThunderJobKt.trackThunderJob(payload, viewModel, docType, (androidx.appcompat.app.AppCompatActivity) activity, false, bridge.webViewHolder, false, continuation), 3);
    }
}
