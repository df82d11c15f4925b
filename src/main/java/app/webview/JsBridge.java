/*
 * Receives JSON messages posted from page JavaScript, decodes each into a WebViewAction and
 * dispatches on its type to sharing, bookmark, audio, navigation, bar-toggle and load-tracking
 * handlers. JavascriptInterface methods are called off the main thread, so every step that touches
 * views is wrapped in a Runnable and handed to the host activity's runOnUiThread. Bookmark changes
 * run as coroutines on the IO dispatcher in the home view model's scope. The activity is fetched
 * fresh from the ArticleHost for each step, and a null result silently skips that step. State is
 * shared with the WebViewFragment: its url and user are read, and its navigationPayload and
 * pageState are written.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.emoji2.text.n_2;
import androidx.lifecycle.MutableLiveData;

import app.actions.ActivityHolder;
import app.actions.AddBookmarkCoroutine;
import app.actions.HomeViewModel;
import app.actions.RemoveBookmarkCoroutine;
import app.config.ConfigManager;
import app.config.RemoteConfigLoader;
import app.profile.BuildersKt;
import app.snackbar.SnackbarData;
import app.tracking.PayloadContext;

import app.article.ArticleViewModel;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.analytics.Performance;
import ch.nzz.vamp.audio.PlaybackService;
import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.GalleryData;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.Metadata;
import ch.nzz.vamp.data.model.NavigationMessageType;
import ch.nzz.vamp.data.model.NavigationPayload;
import ch.nzz.vamp.data.model.NavigationType;
import ch.nzz.vamp.data.model.Spec;
import ch.nzz.vamp.data.model.User;
import ch.nzz.vamp.data.model.WebViewAction;
import ch.nzz.vamp.objects.DocType;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import app.events.ErrorResource;

import html.HtmlBuilder;

import java.util.ArrayList;
import java.util.List;

import app.json.GsonProvider;

import kotlin.collections.CollectionsKt;

import logging.AppLog;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import app.tasks.RunnableAction;

import textsearch.StringUtilsKt;

import uitasks.ToggleTask;

public final class JsBridge {
    public final ArticleHost activityProvider;
    public final HomeViewModel mainViewModel;
    public final ArticleViewModel fontChangeViewModel;
    public final ConfigManager configManager;
    public final GsonProvider gsonProvider;
    public final WebViewPerformanceTracker performanceTracker;
    public final WebViewFragment webViewHolder;
    public final boolean openCommentsSection;
    public final boolean isTablet;
    /**
     * Read only by playAudio to decide whether the sign-in snackbar appears; nothing in this class
     * assigns it, so it stays null until it is set from outside.
     */
    public User user;

    /**
     * Web interactions
     */
    public JsBridge(
            ArticleHost context,
            boolean openCommentsSection,
            WebViewFragment webView,
            GsonProvider gsonProvider,
            HomeViewModel mainViewModel,
            ArticleViewModel fontChangeViewModel,
            ConfigManager configManager,
            WebViewPerformanceTracker webViewPerformanceTrackerManager,
            boolean isTablet) {
        this.activityProvider = context;
        this.openCommentsSection = openCommentsSection;
        this.webViewHolder = webView;
        this.gsonProvider = gsonProvider;
        this.mainViewModel = mainViewModel;
        this.fontChangeViewModel = fontChangeViewModel;
        this.configManager = configManager;
        this.performanceTracker = webViewPerformanceTrackerManager;
        this.isTablet = isTablet;
    }

    /**
     * Handles JavaScript messages sent from the WebView (postMessage).
     * Errors while parsing or handling actions are caught and logged.
     *
     * @param message Raw JSON string from JavaScript
     */
    @JavascriptInterface
    public final void postMessage(String message) {
        NavigationPayload payload;

        try {
            AppLog.INSTANCE.d(message); // Log raw message for debugging
            // Invalid JSON makes Gson throw, and a literal null or a missing type leaves the
            // action or its type null, so the next dereference throws; all of these end in the
            // catch block below, which logs and drops the message.
            WebViewAction action = (WebViewAction) this.gsonProvider.getGson().fromJson(message, WebViewAction.class);

            // Log action type
            AppLog.INSTANCE.tag("VAMP");
            AppLog.INSTANCE.d("JSBridge - Action: " + action.getType());

            // Dispatch on the ordinal of the NavigationMessageType
            switch (action.getType().ordinal()) {
                // Two message types share the load handler, and onArticleLoaded tells them apart
                // by comparing against ArticleLoaded.
                case 1:
                case 4:
                    onArticleLoaded(action.getType(), action.getPayload());
                    break;

                case 10:
                    // Finish performance tracking for WebView spinner close
                    String url = webViewHolder.url;
                    WebViewPerformanceTracker performanceTracker = this.performanceTracker;
                    // Tracking is finished before the activity check, so the spinner event is
                    // recorded even when no activity can run the UI step.
                    performanceTracker.finishEvent(url, Performance.Event.WebviewCloseSpinner);

                    Activity pageRenderCallback = this.activityProvider.getMainActivity();
                    if (pageRenderCallback != null) {
                        Runnable localCloseSpinnerTask = new PageRenderTask(this, 1);
                        pageRenderCallback.runOnUiThread(localCloseSpinnerTask);
                    }
                    break;

                case 12:
                    // This case and case 11 build the same reference over the fragment and differ
                    // only in the int flag and ToggleTask's boolean: 0 with false here, 1 with
                    // true there.
                    BarsToggleReference hideMessageBar = new BarsToggleReference(webViewHolder, 0);
                    pageRenderCallback = this.activityProvider.getMainActivity();
                    if (pageRenderCallback != null) {
                        Runnable hideSnackBar = new ToggleTask(1, this, hideMessageBar, false);
                        pageRenderCallback.runOnUiThread(hideSnackBar);
                    }
                    break;

                case 11:
                    // Clear pending navigation in view model
                    HomeViewModel homeViewModel = mainViewModel;
                    // Clearing the pending payload drops any comments-section request that
                    // navigate stored earlier.
                    homeViewModel.setPendingNavigationPayload(null);

                    BarsToggleReference showMessageBar = new BarsToggleReference(webViewHolder, 1);
                    pageRenderCallback = this.activityProvider.getMainActivity();
                    if (pageRenderCallback != null) {
                        Runnable showSnackBar = new ToggleTask(1, this, showMessageBar, true);
                        pageRenderCallback.runOnUiThread(showSnackBar);
                    }
                    break;

                case 9:
                    payload = action.getPayload();
                    String title = payload.getTitle();
                    if (title != null) {
                        String articleUrl = payload.getUrl();
                        // Sharing needs both values. A missing URL returns from postMessage at
                        // once, and a missing title falls through to break; either way no share
                        // happens.
                        if (articleUrl == null) return;
                        MainActivity mainActivity = this.activityProvider.getMainActivity();
                        if (mainActivity != null) {
                            mainViewModel.shareText(mainActivity, articleUrl, title);
                        }
                    }
                    break;

                case 0:
                    navigate(action.getPayload());
                    break;

                case 3:
                    // Parse payload and add bookmark — run in coroutine
                    openCmsArticle(action.getPayload());
                    break;

                case 2:
                    // Parse payload and remove bookmark — run in coroutine
                    payload = action.getPayload();
                    String id = payload.getCmsId();
                    if (id != null) {
                        // viewModelScope ties the removal to the view model's lifetime, so
                        // clearing the view model cancels it, and the IO dispatcher keeps the work
                        // off the main thread.
                        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(mainViewModel);
                        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), null, (s, c) -> new RemoveBookmarkCoroutine(mainViewModel, id).execute(c), 2);
                    }
                    break;

                case 6:
                    // Stop playback via the PlaybackService
                    Context context = this.activityProvider.getMainActivity();
                    if (context != null) {
                        // Sending the "stop" action through startService delivers the request to
                        // the running service's onStartCommand instead of stopping the service
                        // from outside.
                        Intent stopServiceIntent = new Intent(context, PlaybackService.class);
                        stopServiceIntent.setAction("stop");
                        context.startService(stopServiceIntent);
                    }
                    break;

                case 7:
                    playAudio(action.getPayload());
                    break;

                case 8:
                    payload = action.getPayload();
                    Spec spec = payload.getSpec();
                    // A message without a spec returns before any UI task is queued; case 5 does
                    // the same for a missing path.
                    if (spec == null) return;
                    pageRenderCallback = this.activityProvider.getMainActivity();
                    if (pageRenderCallback != null) {
                        Runnable showNewSpecObserver = new RunnableAction(13, this, spec);
                        pageRenderCallback.runOnUiThread(showNewSpecObserver);
                    }
                    break;

                case 5:
                    // Hand the payload path to the UI thread
                    String path = action.getPayload().getPath();
                    if (path == null) return;
                    pageRenderCallback = this.activityProvider.getMainActivity();
                    if (pageRenderCallback != null) {
                        // The argument order (path, this) selects a different NavigationTask
                        // constructor from the (this, link) call in navigate.
                        Runnable pathTask = new NavigationTask(path, this);
                        pageRenderCallback.runOnUiThread(pathTask);
                    }
                    break;

                default:
                    // Not supported
                    break;
            }
        } catch (Exception e) {
            // Log exception with stack trace, then log JSON format issue for debugging
            e.printStackTrace();
            // Only failures on this thread reach here; exceptions inside the queued Runnables or
            // the launched coroutines happen later on other threads and are not caught.
            AppLog.INSTANCE.tag("VAMP");
            AppLog.INSTANCE.d("JSBridge - Action json bad format: " + e.getLocalizedMessage());
        }
    }

    /**
     * Handles navigation actions from the WebView depending on the NavigationType.
     *
     * @param payload NavigationPayload containing the navigation info
     */
    public final void navigate(NavigationPayload payload) {
        AppLog.INSTANCE.tag("VAMP");
        // getTo() may be null; here it is only logged.
        AppLog.INSTANCE.d("JSBridge - Navigation payload.to " + payload.getTo());

        // If metadata indicates comments section, store pending value
        if (payload.getMetadata() != null && payload.getMetadata().getOpenCommentsSection()) {
            // The stored payload stays in the view model until case 11 of postMessage clears it,
            // whichever branch runs below.
            mainViewModel.setPendingNavigationPayload(payload);
        }

        // Handle navigation type
        NavigationType navigationType = payload.getTo();
        // The NavigationSwitchMap table turns the enum ordinal into a branch number. A null type
        // gives -1, and any value other than 1 to 4 matches no branch, so only the logging and the
        // pending-payload step run.
        int ordinal = navigationType == null ? -1 : NavigationSwitchMap.$EnumSwitchMapping$1[
navigationType.ordinal()];

        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        // Link
                        String link = payload.getLink();
                        if (link == null) return;
                        // A null link returns early and a whitespace-only link such as three
                        // spaces is skipped, so only non-blank links reach the UI task.
                        if (!StringUtilsKt.isBlank(link)) {
                            Activity currentActivity = activityProvider.getMainActivity();
                            if (currentActivity != null) {
                                Runnable openCustomTab = new NavigationTask(this, link);
                                currentActivity.runOnUiThread(openCustomTab);
                            }
                        }
                    }
                } else {
                    // Gallery
                    GalleryData galleryData = payload.getGalleryData();
                    // Without gallery data this branch does nothing, not even logging.
                    if (galleryData != null) {
                        AppLog.INSTANCE.tag("VAMP");
                        AppLog.INSTANCE.d("JSBridge - Navigation gallery");
                        Activity activity = activityProvider.getMainActivity();
                        if (activity != null) {
                            Runnable launchGalleryTask = new n_2(4, this, galleryData, payload);
                            activity.runOnUiThread(launchGalleryTask);
                        }
                    }
                }
            } else {
                // Path relative to the configured WebView URL
                String baseUrl = null;

                // Get base WebView URL from config
                Config config = ((RemoteConfigLoader) configManager).getConfig();
                // baseUrl stays null when the config, its general section or its webview section
                // is missing, and that null is passed on to HtmlBuilder.buildUrl.
                if (config != null) {
                    General general = config.getGeneral();
                    if (general != null) {
                        General.GeneralWebView webViewConfig = general.getWebview();
                        if (webViewConfig != null) {
                            baseUrl = webViewConfig.getUrl();
                        }
                    }
                }

                String targetPath = payload.getPath();
                // Only the path is required. The ScheduledTask receives the payload, the raw path
                // and the combined URL.
                if (targetPath != null) {
                    String fullUrl = HtmlBuilder.buildUrl(baseUrl, targetPath);
                    Activity mainActivity = activityProvider.getMainActivity();
                    if (mainActivity != null) {
                        Runnable navigationTask = new ScheduledTask(payload, this, targetPath, fullUrl, 0);
                        mainActivity.runOnUiThread(navigationTask);
                    }
                }
            }
        } else {
            // Article
            AppLog.INSTANCE.tag("VAMP");
            AppLog.INSTANCE.d("JSBridge - Navigation article");

            Activity activity = activityProvider.getMainActivity();
            if (activity == null) return;

            Runnable openWebViewTask = new RunnableAction(14, payload, this);
            activity.runOnUiThread(openWebViewTask);
        }
    }

    /**
     * Adds bookmarks from article
     *
     * @param payload NavigationPayload containing the bookmark info
     */
    public final void openCmsArticle(NavigationPayload payload) {
        // Both a CMS id and a live activity are required; without either, neither the bookmark
        // event nor the coroutine starts.
        String cmsId = payload.getCmsId();
        if (cmsId == null) return;

        MainActivity activity = activityProvider.getMainActivity();
        if (activity == null) return;

        ((MutableLiveData) mainViewModel.bookmarkEvent.getValue()).postValue(new ErrorResource(Unit.INSTANCE));
        // The event above uses postValue because this runs on the JavaScript bridge thread, and
        // postValue hands the value to the main thread. The activity is captured by
        // AddBookmarkCoroutine and held until that coroutine ends.
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(mainViewModel);
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), null, (s, c) -> new AddBookmarkCoroutine(mainViewModel, cmsId, activity).execute(c), 2);
    }

    /**
     * Handles an article/section load completion.
     * Finishes web page load tracking and stores the payload.
     *
     * @param type    The NavigationMessageType indicating article or section
     * @param payload NavigationPayload containing metadata
     */
    public final void onArticleLoaded(NavigationMessageType type, NavigationPayload payload) {
        WebViewFragment webView = webViewHolder;

        // Finish performance tracking for the web page load
        String url = webView.url;
        WebViewPerformanceTracker performanceTracker = this.performanceTracker;
        // Page-load tracking is finished first and unconditionally, so it is recorded even for
        // payloads without metadata.
        performanceTracker.finishEvent(url, Performance.Event.WebviewPageLoad);

        Metadata metadata = payload.getMetadata();
        // Without metadata nothing else runs: the payload is not stored on the fragment and no
        // page-type task is queued.
        if (metadata == null) return;

        Activity currentActivity = activityProvider.getMainActivity();
        if (currentActivity != null) {
            Runnable navigateTask = new RunnableAction(15, this, metadata);
            currentActivity.runOnUiThread(navigateTask);
        }

        // Store the loaded payload
        webView.navigationPayload = payload;

        // Each load with metadata overwrites the fragment's navigationPayload. pageState is
        // rebuilt only when the fragment has a user; otherwise the earlier pageState remains.
        User user = webView.user;
        if (user != null) {
            webView.pageState = new PayloadContext(webView.getConfigViewModel(), user, payload);
        }

        // When isFreeBeer() is true the method ends here, after the metadata task and payload
        // storage have already happened. Otherwise a type equal to ArticleLoaded yields
        // DocType.Article, and every other type yields DocType.Section.
        if (((RemoteConfigLoader) configManager).isFreeBeer()) return;

        // Determine page type (Article vs Section)
        DocType docType = (type == NavigationMessageType.ArticleLoaded)
                ? DocType.Article
                : DocType.Section;

        // The activity is fetched again instead of reusing currentActivity, so this step is
        // skipped on its own if the activity has gone null in between.
        Activity currentActivity2 = activityProvider.getMainActivity();
        if (currentActivity2 != null) {
            Runnable navigateTask2 = new n_2(5, this, payload, docType);
            currentActivity2.runOnUiThread(navigateTask2);
        }
    }

    public final void playAudio(NavigationPayload payload) {
        // Without an activity, neither the snackbar nor playback happens.
        MainActivity mainActivity = this.activityProvider.getMainActivity();
        if (mainActivity != null) {
            // The ternary yields 0 only for a non-null user who is not signed in. A null user
            // gives 1, so playback starts. A signed-out user gives 0, so the snackbar shows unless
            // isFreeBeer() is true.
            User user = this.user;
            // Show login snackbar if not signed in
            if ((user != null ? user.getSignedIn() ? 1 : 0 : 1) == 0
                    && !((RemoteConfigLoader) this.configManager).isFreeBeer()) {
                String loginActionText = mainActivity.getString(R.string.snackbar_audio_login_action);
                ActivityHolder onSignIn = mainActivity.getBookmarkAnonymousAction();

                SnackbarData data = new SnackbarData(null, R.string.snackbar_audio_login_message, loginActionText, true, null, null, null, onSignIn, 497);
                this.mainViewModel.showSnackbar(data);
            } else {
                Runnable setScrollLockedTask = new PageRenderTask(this, 0);
                mainActivity.runOnUiThread(setScrollLockedTask);

                // The playlist always holds exactly one Track built from the payload, so
                // startIndex 0 selects it.
                List<Track> playlist = CollectionsKt.listOf(new Track(payload));

                Intent intent = new Intent(mainActivity, PlaybackService.class);
                // An ArrayList matches Intent.putExtra's Serializable overload, which a plain List
                // type would not.
                ArrayList<Track> playlistParam = new ArrayList<>(playlist);
                intent.putExtra("playlist", playlistParam);
                intent.putExtra("startIndex", 0);
                intent.putExtra("startPlayerInPausedState", false);
                // The "playlist" action separates this request from the "stop" request sent in
                // postMessage; both reach the same PlaybackService through startService.
                intent.setAction("playlist");
                mainActivity.startService(intent);
            }
        }
    }
}
