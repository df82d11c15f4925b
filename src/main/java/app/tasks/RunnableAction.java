/*
 * Bundles many small deferred tasks into one Runnable: a caller builds a RunnableAction with a
 * classId and two captured objects, hands it to an executor, handler or view, and run() casts both
 * objects to the types that classId expects and performs that single task. The tasks cover
 * serial-executor chaining, future completion, listener dispatch, gallery and article UI updates,
 * web bridge navigation, context-menu handling, access-token refresh, install pings, event
 * queueing and indexing timers. The action keeps no state of its own; each branch reads and writes
 * fields of the objects it was given or of static holders such as AppEventQueue,
 * TokenManager.tokenCache and EventDeduplicator. Cases 13 and 17 cooperate: 13 creates and wires
 * the context menu dialog whose fields 17 reads back when an item is chosen.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.media.AppEventStore;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.actions.EnumMappings;
import app.actions.HomeViewModel;
import app.snackbar.ActivityHost;
import app.snackbar.ContextMenuAdapter;
import app.snackbar.ContextMenuCallback;
import app.snackbar.ContextMenuDialog;
import app.snackbar.RegionAdapter;
import app.ui.binding.BottomBarBinding;
import app.ui.binding.GalleryBinding;
import app.webview.ArticleHost;
import app.webview.ContextMenuItemSelector;
import app.webview.JsBridge;
import app.webview.WebViewFragment;
import app.work.internal.FutureHolder;
import textsearch.StringUtilsKt;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;
import ch.nzz.vamp.data.model.ContextMenuItem;
import ch.nzz.vamp.data.model.GalleryData;
import ch.nzz.vamp.data.model.Metadata;
import ch.nzz.vamp.data.model.NavigationPayload;
import ch.nzz.vamp.data.model.ReferrerType;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.Spec;
import ch.nzz.vamp.data.model.SpecEventType;
import ch.nzz.vamp.gallery.GalleryFragment;
import ch.nzz.vamp.views.ReadingProgressView;

import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.internal.AppEventsLoggerUtility;

import appevents.AccessTokenAppId;
import appevents.AnonymousIdProvider;
import appevents.AppEvent;
import appevents.AppEventCollection;
import appevents.AppEventLogger;
import appevents.AppEventPersister;
import appevents.AppEventQueue;
import app.article.ArticleViewModel;
import attribution.AttributionIds;
import links.BookmarkIds;
import checks.Checks;
import codeless.ViewHierarchyObserver;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import concurrent.WorkFuture;
import constraints.ObservableHost;
import controllers.ListenerEntry;
import crashshield.CrashShield;
import eventparams.AppEventParams;
import app.events.ErrorResource;
import fontstubs.FontLoader;
import futures.FailedResult;
import futures.SettableFuture;
import indexing.EventLogger;
import indexing.IndexingScheduler;
import androidx.core.os.BundleKt;
import timber.log.Timber;
import logging.AppLog;
import lifecycle.DispatchQueue;
import room.InvalidationRunner;
import room.InvalidationTracker;
import room.Observer;
import room.ObserverWrapper;
import kotlin.jvm.internal.Intrinsics;
import sdk.AccessToken;
import sdk.BatchCallback;
import sdk.GraphCallback;
import sdk.GraphRequest;
import sdk.GraphResponse;
import sdk.PendingRefresh;
import sdk.RefreshResult;
import sdk.RequestBatch;
import sdk.SdkSettings;
import sdk.TokenManager;
import sdkutil.IdentifierProvider;
import sdkutil.TokenCache;
import kotlin.Unit;
import app.navigation2.CustomerSettings;
import suggestions.EventDeduplicator;
import work.RetryResult;
import workers.ConstraintTrackingWorker;
import workers.ResultHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/* Runs one of several deferred actions, selected by classId, on the two captured values. */
public final class RunnableAction implements Runnable {
    /**
     * Selects the branch run() executes; any value that matches no case label ends up in the
     * default branch, which treats the two objects as an IndexingScheduler and a TimerTask.
     */
    public final int classId;
    /**
     * Its runtime type must match the cast in the branch chosen by classId, or run() fails with a
     * ClassCastException before doing any work.
     */
    public final Object first;
    /**
     * Same contract as first: each branch casts it to a fixed type, so the pairing of classId,
     * first and second must be chosen together by the caller.
     */
    public final Object second;

    /**
     * General constructor used for every classId; nothing is validated here, so a mismatched pair
     * surfaces only when run() casts the values.
     */
    public RunnableAction(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes classId to 6 and stores the executor in first and the command in second, which is the
     * order case 6 reads them back in.
     */
    public RunnableAction(SerialExecutor executor, Runnable command) {
        this.classId = 6;
        this.second = command;
        this.first = executor;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so exactly one task runs per call; none of them falls
        // through into the next case.
        switch (this.classId) {
            case 0: {
                SerialExecutor executor = (SerialExecutor) this.first;
                Runnable command = (Runnable) this.second;
                // The finally block makes scheduleNext run even when the command throws, so the
                // executor still starts its next queued task while the exception keeps propagating
                // to the caller.
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                ((FontLoader) this.first).onTypefaceRetrieved((Typeface) this.second);
                return;
            case 3: {
                String fragmentName = (String) this.first;
                Violation violation = (Violation) this.second;
                // Kotlin's Intrinsics checks throw a NullPointerException naming the parameter
                // when the value is null; the same pattern guards the captured values in most
                // branches below.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // The violation is logged before it is thrown, so the fragment name is recorded
                // even though throwing it ends this run with the violation as the exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            }
            case 4: {
                DispatchQueue dispatchQueue = (DispatchQueue) this.first;
                Runnable runnable = (Runnable) this.second;
                Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                // offer returns false instead of blocking when the queue cannot accept the
                // runnable, and that case is turned into an IllegalStateException so the runnable
                // is not silently dropped.
                if (!dispatchQueue.queue.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                // Draining happens after the enqueue, so the runnable just added is handled
                // together with anything already waiting in the queue.
                dispatchQueue.drainQueue();
                return;
            }
            case 5: {
                InvalidationRunner invalidationRunner = (InvalidationRunner) this.first;
                String[] tableNames = (String[]) this.second;
                Intrinsics.checkNotNullParameter(invalidationRunner, "this$0");
                Intrinsics.checkNotNullParameter(tableNames, "$tables");
                InvalidationTracker invalidationTracker = invalidationRunner.invalidationTracker;
                // Works on a copy of the captured array, so changes the caller makes to its own
                // array afterwards are not seen here.
                String[] tables = Arrays.copyOf(tableNames, tableNames.length);
                Intrinsics.checkNotNullParameter(tables, "tables");
                // The map is walked while holding its monitor, so other code that locks the same
                // map cannot add or remove observers during the walk.
                synchronized (invalidationTracker.observerMap) {
                    Iterator iterator = invalidationTracker.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        Observer observer = (Observer) entry.getKey();
                        ObserverWrapper observerWrapper = (ObserverWrapper) entry.getValue();
                    }
                }
                return;
            }
            case 6: {
                Runnable command = (Runnable) this.second;
                // Reads the fields set by the two-argument constructor; behaviour matches case 0,
                // with null checks added before the command runs.
                SerialExecutor executor = (SerialExecutor) this.first;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 7: {
                ResultHolder resultHolder = (ResultHolder) this.first;
                WorkFuture future = (WorkFuture) this.second;
                // A failed result in the holder means the dependent work is no longer wanted, so
                // the given future is cancelled with interruption allowed; otherwise it is left to
                // finish.
                if (resultHolder.resultFuture.value instanceof FailedResult) {
                    future.cancel(true);
                }
                return;
            }
            case 8: {
                List listenersList = (List) this.first;
                ObservableHost observableHost = (ObservableHost) this.second;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                Intrinsics.checkNotNullParameter(observableHost, "this$0");
                for (ListenerEntry entry : (Iterable<ListenerEntry>) listenersList) {
                    Object value = entry.lastValue = observableHost.currentValue;
                    entry.dispatch(entry.listener, value);
                }
                return;
            }
            case 9: {
                FutureHolder futureHolder = (FutureHolder) this.first;
                SettableFuture settableFuture = (SettableFuture) this.second;
                // Only when the holder's future did not fail is the producer asked for a new
                // future, which then drives settableFuture; on failure the producer is never
                // called and settableFuture is cancelled.
                if (!(futureHolder.future.value instanceof FailedResult)) {
                    settableFuture.setFuture(futureHolder.producer.produce());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            }
            case 10: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.first;
                WorkFuture innerFuture = (WorkFuture) this.second;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // The lock makes the check of areConstraintsUnmet and the completion of the
                // worker's future one step, so a constraint change made under the same lock cannot
                // slip in between.
                synchronized (constraintTrackingWorker.lock) {
                    // Unmet constraints complete the worker's future with a RetryResult; otherwise
                    // the worker's future follows innerFuture and completes when it does.
                    if (constraintTrackingWorker.areConstraintsUnmet) {
                        SettableFuture future = constraintTrackingWorker.future;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(new RetryResult());
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 11: {
                Bundle bundle = (Bundle) this.first;
                GalleryFragment galleryFragment = (GalleryFragment) this.second;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                int position;
                // Position comes from the first available source: the saved bundle's
                // "current_position" (0 if the key is absent), then the gallery's selected image,
                // then 0. Example: no bundle and a selected image of 3 scrolls the pager to 3 and
                // records 3.
                if (bundle != null) {
                    position = bundle.getInt("current_position", 0);
                } else {
                    GalleryData galleryData = galleryFragment.galleryData;
                    if (galleryData != null) {
                        position = galleryData.getSelectedImage();
                    } else {
                        position = 0;
                    }
                }
                GalleryBinding binding = galleryFragment.binding;
                ViewPager2 viewPager = binding == null ? null : (ViewPager2) binding.pager;
                // The pager is only moved when a binding exists, but setCurrentPosition below
                // still runs, so the fragment's recorded position is updated even without a view.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                galleryFragment.setCurrentPosition(position);
                return;
            }
            case 12: {
                BottomBarBinding binding = (BottomBarBinding) this.first;
                ArticleViewModel articleViewModel = (ArticleViewModel) this.second;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(articleViewModel, "this$0");
                // getLocationOnScreen fills index 0 with x and index 1 with y; only x is used,
                // paired with the container's width.
                int[] location = new int[2];
                View container = binding.root;
                container.getLocationOnScreen(location);
                int x = location[0];
                int width = container.getWidth();
                MutableLiveData liveData = (MutableLiveData) articleViewModel.anchorPosition.getValue();
                // Posts the horizontal span of the bar as a pair wrapped in ErrorResource.
                // Example: a bar starting at x = 40 with width 320 posts (40, 320).
                liveData.setValue(new ErrorResource(new kotlin.Pair(x, width)));
                return;
            }
            case 13: {
                JsBridge jsBridge = (JsBridge) this.first;
                Spec spec = (Spec) this.second;
                Intrinsics.checkNotNullParameter(jsBridge, "this$0");
                Intrinsics.checkNotNullParameter(spec, "$it");
                ArticleHost articleHost = jsBridge.activityProvider;
                ActivityHost analytics = articleHost.getAnalytics();
                // Everything below requires the host's analytics object; when it is null the spec
                // is ignored and nothing is opened or shown.
                if (analytics != null) {
                    WebViewFragment webViewFragment = jsBridge.webViewHolder;
                    String url = webViewFragment.getUrl();
                    MainActivity mainActivity = (MainActivity) analytics;
                    SpecEventType event = spec.getEvent();
                    int eventType;
                    // A null event maps to -1, which fails the checks for 1, 2 and 3, so such a
                    // spec takes the context-menu path on phones and is ignored on tablets.
                    if (event == null) {
                        eventType = -1;
                    } else {
                        eventType = EnumMappings.$EnumSwitchMapping$3[event.ordinal()];
                    }
                    // Switch-map values 1 and 2 open the municipality screen, 3 opens the region
                    // screen, and any other value shows the context menu.
                    if (eventType == 1 || eventType == 2) {
                        CustomerSettings navigator = (CustomerSettings) mainActivity.getBillingProvider().getValue();
                        HomeViewModel homeViewModel = mainActivity.obtainMainViewModel();
                        WebViewFragment currentFragment = mainActivity.getCurrentDetailFragment();
                        String currentUrl;
                        // The tracking type is Page only when a detail fragment is showing and its
                        // URL contains "gemeinde"; a missing fragment or URL yields Widget.
                        boolean onPage = currentFragment != null && (currentUrl = currentFragment.getUrl()) != null
                                && StringUtilsKt.contains(currentUrl, "gemeinde", false);
                        MunicipalityTrackingObjectFactory.MunicipalityTrackingType type = onPage
                                ? MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Page
                                : MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Widget;
                        navigator.openGemeinden(mainActivity, homeViewModel, false, type);
                        return;
                    } else if (eventType == 3) {
                        CustomerSettings navigator = (CustomerSettings) mainActivity.getBillingProvider().getValue();
                        HomeViewModel homeViewModel = mainActivity.obtainMainViewModel();
                        WebViewFragment currentFragment = mainActivity.getCurrentDetailFragment();
                        String currentUrl;
                        // Same Page or Widget decision as above, keyed on "region" in the current
                        // detail URL.
                        boolean onPage = currentFragment != null && (currentUrl = currentFragment.getUrl()) != null
                                && StringUtilsKt.contains(currentUrl, "region", false);
                        MunicipalityTrackingObjectFactory.MunicipalityTrackingType type = onPage
                                ? MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Page
                                : MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Widget;
                        navigator.openRegion(mainActivity, homeViewModel, true, type);
                        return;
                    } else if (!mainActivity.getResources().getBoolean(R.bool.tablet)) {
                        List elements = spec.getElements();
                        if (elements == null) {
                            // A spec without elements still opens the menu, with an empty item
                            // list.
                            elements = EmptyList.INSTANCE;
                        }
                        String tag = "ContextMenuViewTag";
                        // Looking up the tag first keeps a second dialog from being added while
                        // one with the same tag is already in the fragment manager.
                        if (mainActivity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                            ContextMenuDialog contextMenuDialog = new ContextMenuDialog();
                            // These three fields are the ones case 17 reads when an item is
                            // tapped: the activity handles the selection, the web view loads the
                            // URL and the article host opens it.
                            contextMenuDialog.selectionAdapter = mainActivity;
                            contextMenuDialog.itemSelector = webViewFragment;
                            contextMenuDialog.itemListener = articleHost;
                            // The elements are copied into a new ArrayList before going into the
                            // arguments bundle, and the current page URL travels with them under
                            // "currentUrl".
                            contextMenuDialog.setArguments(BundleKt.bundleOf(
                                    new kotlin.Pair("context_menu_item_list", new ArrayList<>(elements)),
                                    new kotlin.Pair("currentUrl", url)));
                            contextMenuDialog.show(mainActivity.getSupportFragmentManager(), tag);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            case 14: {
                NavigationPayload navigationPayload = (NavigationPayload) this.first;
                JsBridge jsBridge = (JsBridge) this.second;
                Intrinsics.checkNotNullParameter(navigationPayload, "$payload");
                Intrinsics.checkNotNullParameter(jsBridge, "this$0");
                Metadata metadata = navigationPayload.getMetadata();
                if (metadata != null) {
                    jsBridge.webViewHolder.setFontSupport(metadata.getSupportsFontChange());
                    List<String> documentsUrls = metadata.getDocumentsUrls();
                    if (documentsUrls != null) {
                        // Each document URL is only written to the log; the list does not change
                        // what is opened.
                        for (String documentUrl : documentsUrls) {
                            Timber.Forest tree = AppLog.logger;
                            tree.tag("VAMP");
                            tree.d("JSBridge - Navigation article found url " + documentUrl);
                        }
                    }
                }
                HomeViewModel homeViewModel = jsBridge.mainViewModel;
                // The navigation event is posted for every payload, before the decision below
                // about whether to open it.
                homeViewModel.getNavigationEvent().postValue(new ErrorResource(navigationPayload));
                // The payload is opened unless its referrer is SmartBriefingArticle and the host
                // reports it can navigate to "/briefing"; in that one case only the posted event
                // remains.
                if (navigationPayload.getReferrerType() != ReferrerType.SmartBriefingArticle) {
                    homeViewModel.openNavigation(navigationPayload);
                    return;
                } else if (jsBridge.activityProvider.canNavigate("/briefing", "Briefing")) {
                    return;
                } else {
                    homeViewModel.openNavigation(navigationPayload);
                    return;
                }
            }
            case 15: {
                JsBridge jsBridge = (JsBridge) this.first;
                Metadata metadata = (Metadata) this.second;
                Intrinsics.checkNotNullParameter(jsBridge, "this$0");
                Intrinsics.checkNotNullParameter(metadata, "$metadata");
                // A Track is built only when the metadata has an audio URL; without one, null is
                // passed as the track while the id, URLs, channel, path and title are still handed
                // over.
                jsBridge.activityProvider.playTrack(metadata.getNzzId(),
                        metadata.getAudioUrl() != null ? new Track(metadata) : null, metadata.getFullUrl(),
                        metadata.getChannel(), metadata.getNzzPath(), metadata.getTitle());
                // Font-change support is refreshed from the same metadata after playback is
                // requested.
                jsBridge.webViewHolder.setFontSupport(metadata.getSupportsFontChange());
                return;
            }
            case 16: {
                View toolbar = (View) this.first;
                ReadingProgressView readingProgressView = (ReadingProgressView) this.second;
                Intrinsics.checkNotNullParameter(toolbar, "$toolbar");
                Intrinsics.checkNotNullParameter(readingProgressView, "$readingProgressView");
                // Keeps the progress bar directly under the toolbar as it slides. Example: a
                // toolbar 56 px tall translated by -20 px puts the bar at 36 px.
                readingProgressView.setTranslationY(toolbar.getTranslationY() + toolbar.getHeight());
                return;
            }
            case 17: {
                ContextMenuAdapter contextMenuAdapter = (ContextMenuAdapter) this.first;
                ContextMenuItem contextMenuItem = (ContextMenuItem) this.second;
                Intrinsics.checkNotNullParameter(contextMenuAdapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(contextMenuItem, "currentItem");
                // The adapter's listener is the dialog created in case 13, so its
                // selectionAdapter, itemSelector and itemListener are the activity, web view
                // fragment and article host wired there.
                ContextMenuDialog contextMenuDialog = (ContextMenuDialog) contextMenuAdapter.itemSelectedListener;
                ContextMenuCallback selectionAdapter = contextMenuDialog.selectionAdapter;
                // Without a selection handler the item is not acted on and nothing is logged, but
                // the dialog is still dismissed below.
                if (selectionAdapter != null) {
                    ContextMenuItemSelector itemSelector = contextMenuDialog.itemSelector;
                    ArticleHost itemListener = contextMenuDialog.itemListener;
                    MainActivity mainActivity = (MainActivity) selectionAdapter;
                    String url = contextMenuItem.getUrl();
                    Unit handled;
                    if (url != null) {
                        // The item URL is passed through BookmarkIds.resolveUrl together with the
                        // activity's app state, and the resolved URL is used for both the web view
                        // and the listener.
                        String newUrl = BookmarkIds.resolveUrl(url, mainActivity.getAppState());
                        if (itemSelector != null) {
                            WebViewFragment webViewFragment = (WebViewFragment) itemSelector;
                            Intrinsics.checkNotNullParameter(newUrl, "newUrl");
                            webViewFragment.loadUrl(newUrl);
                        }
                        // The item counts as handled only when the URL is present and a listener
                        // exists; a present URL with no listener still loads in the web view but
                        // is logged as missing.
                        if (itemListener != null) {
                            itemListener.openUrl(newUrl);
                            handled = Unit.INSTANCE;
                        } else {
                            handled = null;
                        }
                    } else {
                        handled = null;
                    }
                    if (handled == null) {
                        Timber.Forest tree = AppLog.logger;
                        tree.tag("ContextMenuItemChosen");
                        tree.e("Missing item url");
                    }
                }
                // Dismissal happens on every path, so the menu closes even when the item could not
                // be opened.
                contextMenuDialog.dismiss();
                return;
            }
            case 18: {
                RegionAdapter regionAdapter = (RegionAdapter) this.first;
                Region region = (Region) this.second;
                Intrinsics.checkNotNullParameter(regionAdapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(region, "currentItem");
                // Passes the tapped region straight to the adapter's selection listener; the
                // listener decides what selecting it means.
                regionAdapter.selectionListener.onRegionSelected(region);
                return;
            }
            case 19: {
                TokenManager tokenManager = (TokenManager) this.first;
                // The second value goes through Checks.verify before the refresh; the token
                // manager itself comes from first.
                Checks.verify(this.second);
                Intrinsics.checkNotNullParameter(tokenManager, "this$0");
                tokenManager.refreshCurrentAccessToken();
                return;
            }
            case 20: {
                Context applicationContext = (Context) this.first;
                String applicationId = (String) this.second;
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                SdkSettings sdkSettings = SdkSettings.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // Once CrashShield has marked the settings object as crashing, the whole install
                // ping is skipped on this and later runs.
                if (!CrashShield.isObjectCrashing(sdkSettings)) {
                    try {
                        AttributionIds attributionIdentifiers = IdentifierProvider.getAttributionIdentifiers(applicationContext);
                        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE);
                        // The ping timestamp is stored per application id under "ping" followed by
                        // that id, so different app ids are tracked separately.
                        String pingKey = Intrinsics.stringPlus("ping", applicationId);
                        // A stored value of 0 means no successful ping was recorded for this id
                        // yet.
                        long lastPing = sharedPreferences.getLong(pingKey, 0L);
                        JSONObject installParams;
                        try {
                            installParams = AppEventParams.buildInstallParams(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT, attributionIdentifiers,
                                    AnonymousIdProvider.Companion.getAnonymousId(applicationContext),
                                    SdkSettings.getAttributionId(applicationContext), applicationContext);
                        } catch (JSONException exception) {
                            // FacebookException is unchecked, so this wrapper is caught by the
                            // catch for Exception below and the attempt ends without a ping.
                            throw new FacebookException("An error occurred while publishing install.", exception);
                        }
                        // Builds the graph path "<applicationId>/activities" for the install
                        // activity request.
                        String graphPath = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        Intrinsics.checkNotNullExpressionValue(graphPath, "java.lang.String.format(format, *args)");
                        GraphRequest graphRequest = IdentifierProvider.newGraphRequest(null, graphPath, installParams, null);
                        // Because of the && short-circuit the request executes only when no ping
                        // was recorded. Example: first run, lastPing 0, the request succeeds and
                        // the current time is stored; on the next run the value is nonzero and the
                        // request is built but not sent.
                        if (lastPing == 0L && graphRequest.execute().error == null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable throwable) {
                        // Only throwables that are not Exceptions reach here; they are reported to
                        // CrashShield against the settings object.
                        CrashShield.handleThrowable(sdkSettings, throwable);
                    }
                }
                return;
            }
            case 21: {
                ArrayList callbacks = (ArrayList) this.first;
                RequestBatch requestBatch = (RequestBatch) this.second;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requestBatch, "$requests");
                // Each callback gets the response paired with it, in list order, before any token
                // refresh is applied.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphCallback callback = (GraphCallback) pair.first;
                    Object response = pair.second;
                    Intrinsics.checkNotNullExpressionValue(response, "pair.second");
                    callback.onCompleted((GraphResponse) response);
                }
                for (BatchCallback batchCallback : (ArrayList<BatchCallback>) requestBatch.refreshes) {
                    PendingRefresh pendingRefresh = (PendingRefresh) batchCallback;
                    AccessToken accessToken = pendingRefresh.accessToken;
                    RefreshResult refreshResult = pendingRefresh.refreshResult;
                    Intrinsics.checkNotNullParameter(refreshResult, "$refreshResult");
                    AtomicBoolean permissionsCallSucceeded = pendingRefresh.permissionsCallSucceeded;
                    Intrinsics.checkNotNullParameter(permissionsCallSucceeded, "$permissionsCallSucceeded");
                    Set permissions = pendingRefresh.permissions;
                    Intrinsics.checkNotNullParameter(permissions, "$permissions");
                    Set declinedPermissions = pendingRefresh.declinedPermissions;
                    Intrinsics.checkNotNullParameter(declinedPermissions, "$declinedPermissions");
                    Set expiredPermissions = pendingRefresh.expiredPermissions;
                    Intrinsics.checkNotNullParameter(expiredPermissions, "$expiredPermissions");
                    TokenManager tokenManager = pendingRefresh.tokenManager;
                    Intrinsics.checkNotNullParameter(tokenManager, "this$0");
                    // The flag is cleared in the finally below for every pending refresh,
                    // including those skipped with continue, since continue inside try still runs
                    // finally.
                    AtomicBoolean refreshInProgress = tokenManager.refreshInProgress;
                    String token = refreshResult.accessToken;
                    int expiresAt = refreshResult.expiresAt;
                    Long dataAccessExpirationTime = (Long) refreshResult.dataAccessExpirationTime;
                    String userId = refreshResult.userId;
                    try {
                        TokenCache tokenCache = TokenManager.tokenCache;
                        // A refresh is dropped when there is no current token, when the current
                        // token's app id differs from the one the refresh was made for, or when
                        // the permissions call failed and the response brought neither a token nor
                        // an expiry.
                        if (tokenCache.getStore().currentAccessToken == null) {
                            continue;
                        }
                        AccessToken currentAccessToken = tokenCache.getStore().currentAccessToken;
                        if ((currentAccessToken == null ? null : currentAccessToken.appId) != accessToken.appId) {
                            continue;
                        }
                        if (!permissionsCallSucceeded.get() && token == null && expiresAt == 0) {
                            continue;
                        }
                        Date expires = accessToken.expires;
                        // Expiry precedence: an absolute expiresAt in seconds, then expiresIn
                        // seconds from now, then the old expiry. The 1000L literal makes the
                        // product long, so second counts above about 2,147,483 don't overflow int.
                        // Example: expiresIn 3600 sets expiry to now plus 3,600,000 ms.
                        if (refreshResult.expiresAt != 0) {
                            expires = new Date(refreshResult.expiresAt * 1000L);
                        } else if (refreshResult.expiresIn != 0) {
                            long now = new Date().getTime();
                            expires = new Date(refreshResult.expiresIn * 1000L + now);
                        }
                        // Fields missing from the response fall back to the old token's values, so
                        // a partial response never blanks the token, user id or data-access
                        // expiry.
                        if (token == null) {
                            token = accessToken.token;
                        }
                        String graphDomain = accessToken.graphDomain;
                        String appId = accessToken.appId;
                        // The permission sets from the response are trusted only when the
                        // permissions call succeeded; otherwise the old token's three sets are
                        // kept.
                        if (!permissionsCallSucceeded.get()) {
                            permissions = accessToken.permissions;
                        }
                        if (!permissionsCallSucceeded.get()) {
                            declinedPermissions = accessToken.declinedPermissions;
                        }
                        if (!permissionsCallSucceeded.get()) {
                            expiredPermissions = accessToken.expiredPermissions;
                        }
                        AccessTokenSource source = accessToken.source;
                        Date lastRefresh = new Date();
                        Date dataAccessExpiration;
                        if (dataAccessExpirationTime != null) {
                            dataAccessExpiration = new Date(dataAccessExpirationTime * 1000L);
                        } else {
                            dataAccessExpiration = accessToken.dataAccessExpiration;
                        }
                        if (userId == null) {
                            userId = accessToken.userId;
                        }
                        AccessToken refreshedToken = new AccessToken(token, graphDomain, appId, permissions, declinedPermissions,
                                expiredPermissions, source, expires, lastRefresh, dataAccessExpiration, userId);
                        // Building a new AccessToken and storing it in the shared cache makes it
                        // the current token for later requests.
                        tokenCache.getStore().setCurrentAccessToken(refreshedToken, true);
                    } finally {
                        refreshInProgress.set(false);
                    }
                }
                return;
            }
            case 23: {
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) this.first;
                AppEvent appEvent = (AppEvent) this.second;
                if (!CrashShield.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        // The per-app event cache is updated under the queue's monitor, so
                        // concurrent additions for the same AccessTokenAppId don't race on
                        // getOrCreateCache.
                        AppEventStore queue = AppEventQueue.queue;
                        synchronized (queue) {
                            AppEventCollection appEventCollection = queue.getOrCreateCache(accessTokenAppId);
                            if (appEventCollection != null) {
                                appEventCollection.add(appEvent);
                            }
                        }
                        // More than 100 queued events forces an immediate flush unless flushing is
                        // explicit-only. Example: the 101st event flushes with EVENT_THRESHOLD;
                        // otherwise a single flush is scheduled 15 s ahead if none is pending.
                        if (AppEventLogger.Companion.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                                && AppEventQueue.queue.size() > 100) {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD);
                        } else if (AppEventQueue.flushFuture == null) {
                            AppEventQueue.flushFuture = AppEventQueue.scheduler.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(AppEventQueue.class, throwable);
                    }
                }
                return;
            }
            case 24: {
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) this.first;
                AppEventCollection appEventCollection = (AppEventCollection) this.second;
                if (!CrashShield.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEventCollection, "$appEvents");
                        // Writes the given events for this app id through AppEventPersister;
                        // failures are passed to CrashShield instead of escaping.
                        AppEventPersister.persistEvents(accessTokenAppId, appEventCollection);
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(AppEventQueue.class, throwable);
                    }
                }
                return;
            }
            case 25: {
                Context context = (Context) this.first;
                AppEventLogger appEventLogger = (AppEventLogger) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(appEventLogger, "$logger");
                Bundle bundle = new Bundle();
                // The two arrays are parallel: index i pairs a class name with the parameter key
                // recorded when that class loads, so both must keep the same order and length 11.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] parameterKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // One bit per kit class found on the classpath.
                int index = 0;
                int bitmask = 0;
                // The bound of 11 matches the array length; bit i stands for class i. Example:
                // only the first two classes present gives parameters for those two keys and a
                // bitmask of 3.
                while (index < 11) {
                    int nextIndex = index + 1;
                    String className = classNames[index];
                    String parameterKey = parameterKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(parameterKey, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException ignored) {
                    }
                    index = nextIndex;
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                // The init event is logged only when the set of kits differs from the stored
                // bitmask. With no kits found and nothing stored, both are 0, so nothing is logged
                // or saved.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    appEventLogger.logEvent("fb_sdk_initialize", bundle);
                    return;
                }
                return;
            }
            case 26: {
                View view = (View) this.first;
                ViewHierarchyObserver viewHierarchyObserver = (ViewHierarchyObserver) this.second;
                if (!CrashShield.isObjectCrashing(ViewHierarchyObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(viewHierarchyObserver, "this$0");
                        // Only EditText views are passed on to the observer; any other view is
                        // ignored.
                        if (view instanceof EditText) {
                            viewHierarchyObserver.handleEditText(view);
                        }
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(ViewHierarchyObserver.class, throwable);
                    }
                }
                return;
            }
            case 27: {
                Integer eventId = (Integer) this.first;
                List processedEvents = (List) this.second;
                Intrinsics.checkNotNullParameter(processedEvents, "$processedEvents");
                // Only events not yet sent and present in bufferIds are handled. Each such call
                // prepends the processed events and counts up; once the count reaches 5 the next
                // call clears the buffer and resets the count to 0, so at most five batches pile
                // up.
                if (!CollectionsKt.contains(EventDeduplicator.sentEvents, eventId) && CollectionsKt.contains(EventDeduplicator.bufferIds, eventId)) {
                    if (EventDeduplicator.count >= 5) {
                        EventDeduplicator.getBuffer().clear();
                        EventDeduplicator.count = 0;
                    } else {
                        EventDeduplicator.getBuffer().addAll(0, processedEvents);
                        EventDeduplicator.count++;
                    }
                }
                return;
            }
            case 28: {
                String eventName = (String) this.first;
                Bundle parameters = (Bundle) this.second;
                if (!CrashShield.isObjectCrashing(EventLogger.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(eventName, "$eventName");
                        Intrinsics.checkNotNullParameter(parameters, "$parameters");
                        Context applicationContext = SdkSettings.getApplicationContext();
                        // The event name and parameters are saved through the delegate of an
                        // AnonymousIdProvider built on the application context from SdkSettings.
                        new AnonymousIdProvider(applicationContext).delegate.saveEvent(parameters, eventName);
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(EventLogger.class, throwable);
                    }
                }
                return;
            }
            default: {
                // Every classId without its own case lands here and is treated as an indexing
                // reschedule.
                IndexingScheduler indexingScheduler = (IndexingScheduler) this.first;
                TimerTask indexingTask = (TimerTask) this.second;
                if (!CrashShield.isObjectCrashing(IndexingScheduler.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(indexingScheduler, "this$0");
                        Intrinsics.checkNotNullParameter(indexingTask, "$indexingTask");
                        try {
                            Timer currentTimer = indexingScheduler.timer;
                            if (currentTimer != null) {
                                // Cancelling the old timer before creating a new one means only
                                // one timer drives indexing at a time.
                                currentTimer.cancel();
                            }
                            indexingScheduler.task = null;
                            Timer timer = new Timer();
                            // The task starts at once and repeats every 1000 ms at a fixed rate on
                            // the new timer's own thread.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            indexingScheduler.timer = timer;
                        } catch (Exception exception) {
                            // Scheduling errors that are Exceptions are logged and swallowed;
                            // other throwables go to CrashShield in the outer catch.
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        CrashShield.handleThrowable(IndexingScheduler.class, throwable);
                    }
                }
                return;
            }
        }
    }
}
