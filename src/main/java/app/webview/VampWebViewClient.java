/*
 * Drives page loading for the fragment's WebView: it times loads, injects user and device data
 * into finished pages, routes navigation, and handles load errors and HTTP auth challenges.
 * onPageStarted opens load traces. onPageFinished closes the DOM trace, remembers the view and
 * calls injectPageScript, which does nothing until both a user and a view are known. The user and
 * regionKey fields are shared with FragmentObserver, which sets the user and reinjects, and which
 * reads regionKey to decide on a refresh. Configuration values come from the ConfigManager cast to
 * RemoteConfigLoader, with missing entries turned into empty strings or null.
 */
package app.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import app.profile.BuildersKt;

import app.actions.HomeViewModel;
import app.billing.PushNotificationTracking;
import app.config.ConfigManager;
import app.config.FlavorSettingsStore;
import app.config.RemoteConfigLoader;

import analytics.perf.PerformanceTrace;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.analytics.Performance;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.CustomEvent;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.NavigationPayload;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.User;

import com.urbanairship.UAirship;

import kotlin.text.StringsKt;
import app.events.ErrorResource;

import java.util.Map;

public final class VampWebViewClient extends WebViewClient {

    public final WebViewFragment webviewFragment;
    public final ConfigManager configManager;
    public final WebViewScripts jsProvider;
    public final HomeViewModel mainViewModel;
    public final WebViewPerformanceTracker performanceTracker;

    /**
     * Set in onPageFinished; injectPageScript skips everything while it is null.
     */
    public WebView webView;
    /**
     * Assigned from outside this class; injectPageScript does nothing while it is null.
     */
    public User user;
    /**
     * Region key of the user at the last full injection, or null; FragmentObserver compares it
     * with a newly observed region.
     */
    public String regionKey;

    public VampWebViewClient(WebViewFragment webviewFragment, ConfigManager configManager, WebViewScripts jsProvider, HomeViewModel mainViewModel, WebViewPerformanceTracker webViewPerformanceTrackerManager) {
        this.webviewFragment = webviewFragment;
        this.configManager = configManager;
        this.jsProvider = jsProvider;
        this.mainViewModel = mainViewModel;
        this.performanceTracker = webViewPerformanceTrackerManager;
    }

    /**
     * Starts DOM-load and page-load traces keyed by the fragment's URL rather than the url
     * argument, so onPageFinished looks them up under the same key. If a main-frame redirect
     * rewrites webviewFragment.url in between, the lookup uses the new URL. Starting again for the
     * same URL replaces the traces stored in the map.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String fragmentUrl = webviewFragment.url;
        Map<kotlin.Pair, PerformanceTrace> pendingEvents = performanceTracker.pendingEvents;
        kotlin.Pair domLoadKey = new kotlin.Pair(fragmentUrl, Performance.Event.WebviewDomLoad);
        PerformanceTrace domLoadTrace = new PerformanceTrace(Performance.Event.WebviewDomLoad);
        domLoadTrace.start();
        pendingEvents.put(domLoadKey, domLoadTrace);
        kotlin.Pair pageLoadKey = new kotlin.Pair(fragmentUrl, Performance.Event.WebviewPageLoad);
        PerformanceTrace pageLoadTrace = new PerformanceTrace(Performance.Event.WebviewPageLoad);
        pageLoadTrace.start();
        pendingEvents.put(pageLoadKey, pageLoadTrace);
    }

    /**
     * Stops the DOM-load trace and starts the spinner trace, leaving that one and the page-load
     * trace in the pending map.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String fragmentUrl = webviewFragment.url;
        performanceTracker.finishEvent(fragmentUrl, Performance.Event.WebviewDomLoad);
        Map<kotlin.Pair, PerformanceTrace> pendingEvents = performanceTracker.pendingEvents;
        kotlin.Pair spinnerKey = new kotlin.Pair(fragmentUrl, Performance.Event.WebviewCloseSpinner);
        PerformanceTrace spinnerTrace = new PerformanceTrace(Performance.Event.WebviewCloseSpinner);
        spinnerTrace.start();
        pendingEvents.put(spinnerKey, spinnerTrace);
        // The view must be stored before injectPageScript runs, since that method reads
        // this.webView and skips the injection while it is null.
        webView = view;
        injectPageScript();

        // Font size is applied only once the view model holds a value.
        Integer fontSize = mainViewModel.getFontSize().getValue();
        if (fontSize != null) {
            webviewFragment.setFontSize(fontSize);
        }
    }

    /**
     * Builds one script from the user, theme, device, bookmarks, read articles and configured
     * reader pages, and evaluates it in the page. It then forwards any pending push notification,
     * signals dark mode and records the region key. It returns early with no effect when user or
     * webView is null.
     */
    public void injectPageScript() {
        User user = this.user;
        if (user == null) {
            return;
        }

        WebView webView = this.webView;
        if(webView != null) {
            // open the comments section when the pending navigation points at the current page
            boolean openComments = false;
            NavigationPayload pending = mainViewModel.getPendingNavigationPayload();
            // Matching is a case-sensitive substring test of the pending id against the current
            // URL. With no pending payload, no id or no URL, the flag stays false and the comments
            // snippet is empty.
            if (pending != null && pending.getId() != null) {
                String currentUrl = webView.getUrl();
                openComments = currentUrl != null && StringsKt.contains(currentUrl, pending.getId(), false);
            }
            // Used below as the page body's CSS top padding, written in px.
            int headerHeight = webviewFragment.getHeaderHeightDp();

            String commentsScript = openComments
                    ? "\n            window.NZZ = window.NZZ || {};\n            window.NZZ.openCommentsSection = true;\n        "
                    : "";
            Context context = jsProvider.context;
            // Night mode here is read from the uiMode bits of the script provider's context.
            boolean systemDark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            String deviceType = context.getResources().getBoolean(R.bool.tablet) ? "tablet" : "phone";
            String preferredColorScheme = systemDark ? "dark" : "light";
            // stored theme: 1 = light, 2 = dark, anything else follows the system
            String currentColorScheme;
            // An absent key reads as -1, which maps to system.
            int theme = ((SharedPreferences) ((FlavorSettingsStore) jsProvider.appPreferencesManager).preferences).getInt("theme", -1);
            if (theme == 1) {
                currentColorScheme = "light";
            } else if (theme == 2) {
                currentColorScheme = "dark";
            } else {
                currentColorScheme = "system";
            }
            // Read articles are sent only when the user is signed in and getC1LegalPer is true.
            // Each id goes through ScriptCallbacks.quotedId and the results are joined with commas
            // inside the brackets appended below, so no ids give an empty JS array.
            String readArticles = user.getSignedIn() && user.getC1LegalPer()
                    ? collections.Iterables.joinToString(user.getReadArticles(), ",", null, null, ScriptCallbacks.quotedId, 30) : "";
            String bookmarks = collections.Iterables.joinToString(user.getBookmarks(), ",", null, null, ScriptCallbacks.quotedId, 30);
            StringBuilder builder = new StringBuilder("\n            ");
            ConfigManager scriptConfigManager = jsProvider.configManager;
            builder.append(user.toC1String(scriptConfigManager));
            builder.append("\n            ");
            builder.append(commentsScript);
            builder.append("\n            window.vamp = window.vamp || {};\n            window.vamp.isWhatsAppInstalled = ");
            boolean whatsAppInstalled;
            try {
                // The flag is set true before the lookup and reset only if the package is not
                // found or the call throws IllegalStateException. It is written into the script as
                // the literal true or false.
                PackageManager packageManager = UAirship.a().getPackageManager();
                whatsAppInstalled = true;
                packageManager.getPackageInfo("com.whatsapp", 1);
            } catch (PackageManager.NameNotFoundException | IllegalStateException e) {
                whatsAppInstalled = false;
            }
            builder.append(whatsAppInstalled);
            builder.append(";\n            window.digitalData = window.digitalData || {};\n            window.digitalData.user = user;\n            if (!window.dS || !window.dS.ingress) {\n                window.dS = {ingress: {app: {}}}\n            }\n            window.digitalData.page = window.digitalData.page || {};\n            window.digitalData.page.attributes = window.digitalData.page.attributes || {};\n            window.digitalData.page.attributes.system = window.digitalData.page.attributes.system || {};\n            window.digitalData.page.attributes.system.appVersion = \"5.20.16(52016)\";\n            window.dS = window.dS || {};\n            window.dS.ingress = window.dS.ingress || {};\n            window.dS.ingress.app = window.dS.ingress.app || {};\n            window.dS.ingress.device = window.dS.ingress.device || {};\n            window.dS.ingress.app = { \"version\": \"5.20.16(52016)\" };\n            window.dS.ingress.app.deviceType = \"");
            builder.append(deviceType);
            builder.append("\";\n            window.dS.ingress.device.preferredColorScheme = \"");
            builder.append(preferredColorScheme);
            builder.append("\";\n            window.dS.ingress.device.currentColorScheme = \"");
            builder.append(currentColorScheme);
            builder.append("\";\n            window.operatingSystem = \"Android\";\n            window.vamp.bookmarks = [");
            builder.append(bookmarks);
            builder.append("];\n            window.vamp.readArticles = [");
            builder.append(readArticles);
            builder.append("];\n            window.nzzFirebase = window.nzzFirebase || {}; \n            window.nzzFirebase.pages = {\n                 'leserReporter': '");
            // Each of the three reader page values comes from a fresh getConfig call through
            // general and pages. Any missing link yields an empty string between the quotes.
            RemoteConfigLoader configLoader = (RemoteConfigLoader) scriptConfigManager;
            Config reporterConfig = configLoader.getConfig();
            General reporterGeneral;
            General.GeneralPages reporterPages;
            String leserReporter;
            if (reporterConfig == null || (reporterGeneral = reporterConfig.getGeneral()) == null || (reporterPages = reporterGeneral.getPages()) == null
                    || (leserReporter = reporterPages.getLeserReporter()) == null) {
                leserReporter = "";
            }
            builder.append(leserReporter).append("', \n                 'leserBildUpload': '");
            Config uploadConfig = configLoader.getConfig();
            General uploadGeneral;
            General.GeneralPages uploadPages;
            String leserBildUpload;
            if (uploadConfig == null || (uploadGeneral = uploadConfig.getGeneral()) == null || (uploadPages = uploadGeneral.getPages()) == null
                    || (leserBildUpload = uploadPages.getLeserBildUpload()) == null) {
                leserBildUpload = "";
            }
            builder.append(leserBildUpload).append("',\n                 'leserBeitrag': '");
            Config contributionConfig = configLoader.getConfig();
            General contributionGeneral;
            General.GeneralPages contributionPages;
            String leserBeitrag;
            if (contributionConfig == null || (contributionGeneral = contributionConfig.getGeneral()) == null || (contributionPages = contributionGeneral.getPages()) == null
                    || (leserBeitrag = contributionPages.getLeserBeitrag()) == null) {
                leserBeitrag = "";
            }
            // trimIndent strips the shared leading whitespace before evaluation. The script ends
            // by firing appDataReady and padding the body by the header height.
            WebViewScripts.evaluateScript(webView, StringsKt.trimIndent(builder.append(leserBeitrag)
                    .append("'\n            };\n            console.log('Action: appready'); \n            window.dispatchEvent(new Event('appDataReady'));\n            document.body.style.paddingTop = '")
                    .append(headerHeight).append("px';\n        ").toString()), WebViewLambdas.DISPATCH_CALLBACK);

            // A pending push notification is forwarded by its content; with none, null is passed.
            ErrorResource notification = (ErrorResource) mainViewModel.getPushNotification().getValue();
            jsProvider.pushNotification(webView, notification != null ? (PushNotificationTracking) notification.getContent() : null);

            // Unlike the earlier check on the script provider's context, this one uses the web
            // view's own context. It sends the dark-mode event only in night mode, and any null
            // link skips it.
            View renderedView = this.webView;
            if (renderedView != null) {
                Context viewContext = renderedView.getContext();
                if (viewContext != null) {
                    Resources resources = viewContext.getResources();
                    if (resources != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null
                                && (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                            WebViewScripts.dispatchEvent(this.webView, new CustomEvent.DarkModeSwitch(), WebViewLambdas.DISPATCH_CALLBACK);
                        }
                    }
                }
            }

            // Recorded only after a full injection, so the region check in FragmentObserver
            // compares against what the page was last given.
            Region r = user.getRegion();
            this.regionKey = r != null ? r.getKey() : null;
        }
    }

    /**
     * Redirects are always left to the WebView. A main-frame redirect also updates
     * webviewFragment.url, so later comparisons and trace keys use the redirected address.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null && request.isRedirect()) {
            if (request.isForMainFrame()) {
                String redirectUrl = request.getUrl().toString();
                webviewFragment.url = redirectUrl;
            }
            return false;
        }

        // URLs are compared after removing one trailing slash from each, so a path ending in /a/
        // and one ending in /a count as the same page and load in place. Any other target goes to
        // mainViewModel.openUrl, and returning true keeps the WebView from loading it. A null
        // request URL against a non-null current URL returns true without opening anything.
        String requestUrl = request != null ? request.getUrl() != null ? request.getUrl().toString() : null : null;
        String currentUrl = webviewFragment.url;
        boolean shouldOverride = !kotlin.jvm.internal.Intrinsics.areEqual(
                currentUrl != null ? StringsKt.removeSuffix(currentUrl, "/") : null,
                requestUrl != null ? StringsKt.removeSuffix(requestUrl, "/") : null
        );

        if (shouldOverride && requestUrl != null) {
            mainViewModel.openUrl(requestUrl);
        }

        return shouldOverride;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors are logged only for URLs that start with the configured web view base URL,
        // compared case-sensitively; a missing config link gives an empty base.
        boolean shouldProcess = false;

        Uri url = request.getUrl();
        if (url != null) {
            String urlString = url.toString();
            if (urlString != null) {
                Config config = ((RemoteConfigLoader) configManager).getConfig();
                General general;
                General.GeneralWebView webview;
                String baseUrl;
                if (config == null || (general = config.getGeneral()) == null || (webview = general.getWebview()) == null
                        || (baseUrl = webview.getUrl()) == null) {
                    baseUrl = "";
                }
                shouldProcess = StringsKt.startsWith(urlString, baseUrl, false);
            }
        }

        if (shouldProcess) {
            Uri failedUrl = request.getUrl();
            // A null URL or description is replaced by placeholder text, and an error code of -2
            // appears as [-2] in the message.
            String urlText = String.valueOf(failedUrl != null ? failedUrl : "UNK URL");
            CharSequence errorDescription = error.getDescription();
            String description = String.valueOf(errorDescription != null ? errorDescription : "UNK DESC");
            String errorCodeString = "[" + error.getErrorCode() + "]";

            String msg = "WebViewError url " + urlText + " - error: " + description + " " + errorCodeString;
            // Wrapped in an Exception so Timber logs it with a stack trace.
            timber.log.Timber.e(new Exception(msg));
        }

        // Only main-frame failures lead to a reload attempt; subresource errors are at most
        // logged.
        if (request.isForMainFrame()) {
            int errorCode = error.getErrorCode();

            Fragment fragment = webviewFragment;
            // getViewLifecycleOwner throws when the fragment has no view, hence this check. The
            // reload coroutine runs in the view lifecycle scope, ends with that view, and receives
            // this client, the error code and the failing view.
            if (fragment.getView() != null) {
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null,
                        (s, c) -> new WebViewReloader(
                                this,
                                errorCode,
                                view
                        ).reload(c),
                        3
                );
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView view,
            HttpAuthHandler handler,
            String host,
            String realm
    ) {
        // Timber applies this tag to the next log call only.
        timber.log.Timber.tag("VAMP");
        timber.log.Timber.d("webview basic auth");


        RemoteConfigLoader configLoader = (RemoteConfigLoader) configManager;
        Config hostConfig = configLoader.getConfig();
        General hostGeneral;
        General.GeneralWebView hostWebview;
        String baseUrl;
        if (hostConfig == null || (hostGeneral = hostConfig.getGeneral()) == null || (hostWebview = hostGeneral.getWebview()) == null
                || (baseUrl = hostWebview.getUrl()) == null) {
            baseUrl = "";
        }
        // Credentials are supplied only when the challenge host equals the host of the configured
        // base URL, ignoring case. A null host on either side or any mismatch falls back to the
        // default WebViewClient handling.
        String baseHost = Uri.parse(baseUrl).getHost();
        if (host == null || baseHost == null || !baseHost.equalsIgnoreCase(host)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }

        Config config = configLoader.getConfig();
        General general;
        General.GeneralWebView webview;
        String login;
        // Login and password come from the same configured web view block, and each is null when
        // any link in the chain is missing; handler.proceed receives them as they are.
        if (config != null && (general = config.getGeneral()) != null && (webview = general.getWebview()) != null) {
            login = webview.getLogin();
        } else {
            login = null;
        }

        String password = null;
        Config passwordConfig = configLoader.getConfig();
        if (passwordConfig != null) {
            General passwordGeneral = passwordConfig.getGeneral();
            if (passwordGeneral != null) {
                General.GeneralWebView passwordWebview = passwordGeneral.getWebview();
                if (passwordWebview != null) {
                    password = passwordWebview.getPassword();
                }
            }
        }

        handler.proceed(login, password);
    }
}
