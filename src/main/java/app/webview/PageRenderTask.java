/*
 * Runs one of two jobs for a JsBridge, chosen by kind: kind 0 refreshes the font-change view
 * model, and any other kind handles a finished page render for the bridge's WebViewFragment. The
 * render path starts a WebviewPageRender trace keyed by the page URL. Only when the parent
 * fragment is resumed does it finish the on-screen setup: progress, tracking, bookmark sync,
 * scroll restore, a municipalities load, an anchor scroll and referrer tracking. Playback is
 * stopped after every render, resumed or not.
 */
package app.webview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.nzz.vamp.presentation.ui.webview.VampWebView;

import java.util.Map;

import logging.AppLog;

import app.di.ModuleLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import androidx.webkit.WebViewFeature;

import app.actions.BookmarkSyncAction;
import app.actions.HomeViewModel;

import app.profile.BuildersKt;

import timber.log.Timber;

import androidx.lifecycle.ViewModelKt;

import analytics.perf.PerformanceTrace;

import app.tracking.TrackingManager;
import androidx.webkit.WebViewCompat;

import kotlin.Pair;

import ch.nzz.vamp.analytics.Performance;

public final class PageRenderTask implements Runnable {
    public PageRenderTask(JsBridge host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.kind;
        JsBridge host = this.host;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.fontChangeViewModel.update();
                return;
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");
                WebViewFragment articleFragment = host.webViewHolder;
                String iframeUrl = articleFragment.url;
                WebViewPerformanceTracker performanceTracker = host.performanceTracker;
                performanceTracker.getClass();
                Intrinsics.checkNotNullParameter(iframeUrl, "url");
                Map pendingEvents = performanceTracker.pendingEvents;
                Performance.Event event = Performance.Event.WebviewPageRender;
                // The key pairs URL and event, so a second render of the same URL replaces the
                // earlier pending trace in the map.
                Pair pendingEvent = new Pair(iframeUrl, event);
                PerformanceTrace newPerformanceTrace = new PerformanceTrace(event);
                newPerformanceTrace.start();
                pendingEvents.put(pendingEvent, newPerformanceTrace);
                Fragment parentFragment = articleFragment.getParentFragment();
                // With no parent, or a parent that is not resumed, all setup below is skipped, but
                // the new trace stays pending.
                if (parentFragment != null && parentFragment.isResumed()) {
                    PerformanceTrace performanceTrace = articleFragment.pageTimer;
                    if (performanceTrace != null) {
                        performanceTrace.stop();
                    }
                    articleFragment.isViewCreated = true;
                    VampWebView webView = articleFragment.getWebView();
                    if (webView != null) {
                        // When visual-state callbacks are supported, a FragmentObserver is posted
                        // with request id 0; otherwise the progress indicator is hidden right
                        // away.
                        if (WebViewFeature.isFeatureSupported("VISUAL_STATE_CALLBACK")) {
                            WebViewCompat.postVisualStateCallback(webView, 0L, new FragmentObserver(articleFragment, 5));
                        } else {
                            articleFragment.hideProgress();
                        }
                    }
                    ((TrackingManager) articleFragment.getTrackingController()).attachTracker(articleFragment);
                    HomeViewModel mainViewModel = articleFragment.getMainViewModel();
                    CoroutineScope scope = ViewModelKt.getViewModelScope(mainViewModel);
                    mainViewModel.getCoroutineDispatchers().getClass();

                    // Bookmark sync runs on the IO dispatcher in the view model's scope, while the
                    // municipalities load below uses the fragment's lifecycle scope instead.
                    BuildersKt.launch(scope, Dispatchers.getIO(), null, (s, c) -> new BookmarkSyncAction(mainViewModel).run(c), 2);
                    articleFragment.resumeWebView();
                    Timber.Forest logger2 = AppLog.logger;
                    logger2.tag("StartTracking");
                    StringBuilder append = new StringBuilder().append(WebViewFragment.class.getSimpleName()).append(" arguments: ");
                    Bundle arguments = articleFragment.getArguments();
                    logger2.i(append.append(arguments != null ? arguments.toString() : null).toString());
                    VampWebView webView2 = articleFragment.getWebView();
                    if (webView2 != null) {
                        // Restores the saved scroll offset first; the anchor scroll below
                        // overrides it when lastUrl is set.
                        webView2.setScrollY(articleFragment.scrollPosition);
                    }
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(articleFragment), null, null, (s, c) -> new SubscribedMunicipalitiesLoader(articleFragment).load(c), 3);
                    articleFragment.requestArticleHeight();
                    WebViewScripts webViewBridge = articleFragment.getWebViewBridge();
                    VampWebView webView3 = articleFragment.getWebView();
                    String str = articleFragment.lastUrl;
                    webViewBridge.getClass();
                    // lastUrl is used as an element id, and the script scrolls so the element's
                    // top lands 20 px below the viewport top. Example: a top of 500 with
                    // pageYOffset 1000 scrolls to 1480. Scroll listeners are turned off until the
                    // next touch so they do not react to this scripted jump.
                    if (str != null) {
                        if (webView3 != null) {
                            webView3.setScrollChangeListenersDisabledUntilTouchEvent(true);
                        }
                        WebViewScripts.evaluateScript(webView3, String.join("", "\n            const yOffset = -20; \n            const element = document.getElementById('", str, "');\n            const y = element.getBoundingClientRect().top + window.pageYOffset + yOffset;\n\n            window.scrollTo({top: y});\n        "), ModuleLambda.logSinkAlt);
                    }
                    // Clearing lastUrl makes the anchor scroll happen once, not again on later
                    // renders.
                    articleFragment.lastUrl = null;
                    articleFragment.trackReferrer();
                }
                // Runs on both the resumed and the non-resumed path of the render job.
                host.activityProvider.stopPlayback();
                return;
        }
    }

    public final int kind;
    public final JsBridge host;
}
