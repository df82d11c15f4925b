/*
 * Acts as the single host activity that wires MainViewModel's LiveData streams to the screens
 * shown in the navigation host. onCreate applies night mode and orientation, inflates the layout
 * and registers result launchers, which must happen before the activity starts. It then pairs each
 * view-model stream with a MainActivityEventHandler, handles the launch intent and starts loading
 * the app state. Every intent, on launch or through onNewIntent, goes through handleIntent:
 * deep-link URIs become navigation directions or view-model events, and any push payload is posted
 * afterwards. The public helpers are called by handlers that hold the activity. The notification
 * broadcast receiver is registered only between onStart and onStop.
 */
package ch.nzz.vamp

import app.snackbar.ContextMenuCallback
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.analytics.Performance.Event
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.audio.MediaPlayerSmallFragment
import ch.nzz.vamp.data.model.AnchorDeepLink
import ch.nzz.vamp.data.model.SettingsDeepLink
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.databinding.ActivityMainNavHostBinding
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.objects.ProfileAction
import ch.nzz.vamp.subdepartment.SubdepartmentFragment
import ch.nzz.vamp.subdepartment.URLType
import ch.nzz.vamp.utils.appvisibility.DefaultAppVisibilityState
import com.urbanairship.push.PushMessage
import app.config.ConfigManager
import home.navigation.DeepLinkHandler
import flavor.FlavorConfigurator
import app.snackbar.ProfileMenuHost
import app.snackbar.ActivityHost
import java.io.Serializable
import links.BookmarkIds
import logging.AppLog
import app.actions.ActionGlobalIxdaDexFragment
import app.actions.ActionGlobalLoginFragment
import app.actions.ActionGlobalSubscriptionFragment
import app.actions.MainActivityEventHandler
import main.MainViewModel
import app.actions.NotificationBroadcastHandler
import app.notifications.NotificationPermissionManager
import notifications.NotificationReceiver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.perf.PerformanceTrace
import app.profile.ProfileManager
import push.PushPayload
import app.events.ErrorResource
import app.billing.PushNotificationTracking
import app.appvisibility.AppVisibilityState
import app.webview.WebViewFragment
import app.actions.ActivityHolder
import app.actions.NavigationListener
import app.tracking.TrackingManager
import config.BillingProvider
import app.font.FontChangeManager
import app.font.FontSizeProvider
import app.notifications.EmptyLoader
import app.webview.FunctionObserver
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The fields using "by inject()" and "by viewModel()" are lazy Koin delegates, so each
 * collaborator is resolved on first access rather than at construction.
 */
class MainActivity :
    AppCompatActivity(),
    ProfileMenuHost,
    ActivityHost,
    ContextMenuCallback,
    app.actions.LoginResultCallback {

    /**
     * Assigned in onCreate just before setContentView; any method that touches the binding earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainNavHostBinding

    val mainViewModel: MainViewModel by viewModel()
    private val appStateHolder: ConfigManager by inject()

    private val activityResultDispatcher: ProfileManager by inject()
    private val loadingScreenPresenter: FlavorConfigurator by inject()

    private val deepLinkHandler: DeepLinkHandler by inject()
    private val stateLiveData: AppVisibilityState by inject()
    private val intentRouter: NotificationPermissionManager by inject()

    // What MainActivityEventHandler reaches through the activity.
    val trackingManager: Lazy<TrackingManager> = inject()
    val billingProvider: Lazy<BillingProvider> = inject()
    val fontSizeProvider: Lazy<FontChangeManager> = inject()
    val inAppMessagingManager: Lazy<EmptyLoader> = inject()
    /**
     * Casts the FontChangeManager instance on first access, so the injected object must also
     * implement FontSizeProvider or this access throws ClassCastException.
     */
    val fontChangeViewModel: Lazy<FontSizeProvider> = lazy { fontSizeProvider.value as FontSizeProvider }

    // The snackbar actions: change the country back, open the bookmarks, open the login.
    val countryChangeAction = ActivityHolder(this)
    val bookmarkAddAction = ActivityHolder(this)
    val bookmarkAnonymousAction = ActivityHolder(this)

    /**
     * Holds the callback registered by showFentenoPaywall so hideFentenoPaywall can remove it;
     * only the latest one is kept.
     */
    var backPressedCallback: OnBackPressedCallback? = null
    var splashTrace: PerformanceTrace? = null
    var user: User? = null
    var homeUrl: String? = null
    var articleUrl: String? = null
    /**
     * Written to and restored from the saved-state bundle under "main.initial.intent.handled", so
     * it survives recreation.
     */
    var initialIntentHandled = false

    /**
     * One receiver per activity instance; broadcasts it gets are passed to
     * NotificationBroadcastHandler.invoke.
     */
    private val notificationReceiver = NotificationReceiver(
        NotificationBroadcastHandler(
            this
        )::invoke
    )

    companion object {
        const val initialCode = 0
        // Opens the URL as a subdepartment without referrer origin or referring element.
        fun openUrl(
            activity: MainActivity,
            url: String,
            title: String,
            urlType: URLType
        ) {
            activity.openSubdepartment(url, title, urlType, null, null)
        }
    }

    fun refreshAudioPlayer() {
        // Does nothing if the audio_player container is empty or holds another fragment type.
        val fragmentById = supportFragmentManager.findFragmentById(R.id.audio_player)
        (fragmentById as? MediaPlayerSmallFragment)?.let {
            it.updateDisplay(it.controller.playbackService)
        }
    }

    fun showLoadingScreen() {
        loadingScreenPresenter.applySplashLogo(
            binding.loadingLogo,
            binding.loading,
            user?.country,
            this
        )
    }

    fun getAppState(): ConfigManager {
        return appStateHolder
    }

    /**
     * Finds the web view shown in the current tab; the first child of the nav host is taken as
     * that tab. The home tab is searched by homeUrl and the IxdaDex tab by articleUrl. The
     * subdepartment tab uses whatever sits in its frame container. Any other tab, or a null URL,
     * gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCurrentDetailFragment(): WebViewFragment? {
        return try {
            val navHost =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val currentTabFragment = navHost.childFragmentManager.fragments.first()

            if (currentTabFragment is HomeFragment) {
                homeUrl?.let {
                    findFragmentByUrl(
                        currentTabFragment.childFragmentManager,
                        it
                    )
                }
            } else if (currentTabFragment is IxdaDexFragment) {
                articleUrl?.let {
                    findFragmentByUrl(
                        currentTabFragment.childFragmentManager,
                        it
                    )
                }
            } else if (currentTabFragment is SubdepartmentFragment) {
                currentTabFragment.childFragmentManager.findFragmentById(
                    R.id.subdepartmentFrameContainer
                ) as? WebViewFragment
            } else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Scans in fragment-list order and returns the first WebViewFragment whose current url or
     * initialUrl equals the resolved form of url. The URL is resolved against the app state again
     * for each comparison.
     */
    fun findFragmentByUrl(fragmentManager: FragmentManager, url: String): WebViewFragment? {
        fragmentManager.fragments.forEach { fragment ->
            if (fragment is WebViewFragment) {
                if (fragment.url == BookmarkIds.resolveUrl(url, getAppState()) ||
                    fragment.initialUrl == BookmarkIds.resolveUrl(url, getAppState())
                ) {
                    return fragment
                }
            }
        }
        return null
    }

    fun getLoadingPresenter(): FlavorConfigurator {
        return loadingScreenPresenter
    }

    /**
     * A safe cast, so this is null until the layout holding nav_host_fragment has been set, and
     * callers must handle that.
     */
    fun getNavController(): NavController? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        return navHostFragment?.navController
    }

    fun obtainMainViewModel(): MainViewModel {
        return mainViewModel
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to ProfileManager after the framework's own handling.
        activityResultDispatcher.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation, only the handled flag is restored. The launch intent is not handled again
        // at the end of onCreate, so a deep link is not replayed after a rotation.
        if (savedInstanceState != null) {
            getLoadingPresenter()
            initialIntentHandled = savedInstanceState.getBoolean("main.initial.intent.handled")
        }

        val vm = obtainMainViewModel()
        // The night mode chosen in the theme settings (-1, the system's, until one is chosen) is applied before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(inject<app.config.AppPreferencesManager>().value.getInt(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "theme"))

        (stateLiveData as DefaultAppVisibilityState).onChange =
            MainActivityEventHandler.onAppVisibilityChanged(this)

        // Phones are locked to portrait, while tablets keep the orientation the system gives them.
        if (!resources.getBoolean(R.bool.tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The orientation is read from the configuration at creation and is used only for logging.
        val orientationStr = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "Portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
            else -> "Undefined"
        }
        AppLog.tag("ScreenOrientation")
        AppLog.i(orientationStr)

        // Must run before anything that reads binding or looks up nav_host_fragment, because the
        // nav host comes from this layout.
        binding = ActivityMainNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Activity-result launchers must be registered before the activity reaches STARTED, so
        // this happens in onCreate.
        intentRouter.setupPermissionLauncher(this, vm)
        // The Piano sign-in screen's launcher is registered here too, for the same reason.
        vm.subscriptionManager.registerLogin(this, this)

        // Each stream is observed with a FunctionObserver and a MainActivityEventHandler built
        // with the same integer code, and both must be given the same number. Observers are bound
        // to this lifecycle and receive values only while the activity is started.
        obtainMainViewModel().currentSection.observe(this, FunctionObserver(0, MainActivityEventHandler(this, 0)))
        obtainMainViewModel().forceUpdate.observe(this, FunctionObserver(2, MainActivityEventHandler(this, 2)))
        obtainMainViewModel().country.observe(this, FunctionObserver(10, MainActivityEventHandler(this, 10)))
        obtainMainViewModel().config.observe(this, FunctionObserver(3, MainActivityEventHandler(this, 3)))
        obtainMainViewModel().reloadLive.observe(this, FunctionObserver(5, MainActivityEventHandler(this, 5)))
        obtainMainViewModel().eventQueue.observe(this, FunctionObserver(12, MainActivityEventHandler(this, 12)))
        obtainMainViewModel().consentLive.observe(this, FunctionObserver(13, MainActivityEventHandler(this, 13)))
        obtainMainViewModel().snackbar.observe(this, FunctionObserver(18, MainActivityEventHandler(this, 18)))
        obtainMainViewModel().status.observe(this, FunctionObserver(14, MainActivityEventHandler(this, 14)))
        obtainMainViewModel().screenOpen.observe(this, FunctionObserver(8, MainActivityEventHandler(this, 8)))
        obtainMainViewModel().user.observe(this, FunctionObserver(11, MainActivityEventHandler(this, 11)))
        obtainMainViewModel().stickyBarClosed.observe(this, FunctionObserver(1, MainActivityEventHandler(this, 1)))
        // bookmarkEvent is read through .value to get the observable, which is then observed like
        // the others.
        obtainMainViewModel().bookmarkEvent.value.observe(this, FunctionObserver(17, MainActivityEventHandler(this, 17)))
        obtainMainViewModel().profileLive.observe(this, FunctionObserver(15, MainActivityEventHandler(this, 15)))
        obtainMainViewModel().navigationEvent.observe(this, FunctionObserver(16, MainActivityEventHandler(this, 16)))
        obtainMainViewModel().reloadDataEvents.observe(this, FunctionObserver(4, MainActivityEventHandler(this, 4)))
        obtainMainViewModel().pageOpen.observe(this, FunctionObserver(9, MainActivityEventHandler(this, 9)))
        obtainMainViewModel().currentArticleUrl.observe(this, FunctionObserver(6, MainActivityEventHandler(this, 6)))
        obtainMainViewModel().navigationTree.observe(this, FunctionObserver(7, MainActivityEventHandler(this, 7)))
        obtainMainViewModel().bottomSheet.observe(this, FunctionObserver(19, MainActivityEventHandler(this, 19)))

        // No listener is attached if the nav host could not be found.
        val navController = getNavController()
        navController?.addOnDestinationChangedListener(NavigationListener(this, 0))

        // The splash trace is started here and kept in splashTrace.
        splashTrace = PerformanceTrace(Event.SplashscreenLoading).also { it.start() }

        // Only a fresh launch handles its intent here; later intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            getLoadingPresenter()
            handleIntent(intent)
        }
        // Runs on every creation, recreation included; refreshData gets false here, while the
        // paywall and sign-in paths pass true.
        mainViewModel.fetchAppState(this)
        mainViewModel.refreshData(false)
    }

    override fun onDestroy() {
        // When the activity is destroyed without finishing, as on a configuration change, the view
        // model, which outlives the activity, is told it is being recreated.
        if (!isFinishing) {
            obtainMainViewModel().isRecreating = true
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is handled directly; getIntent() still returns the launch intent.
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate under the same key, so both strings must match.
        outState.putBoolean("main.initial.intent.handled", initialIntentHandled)
        getLoadingPresenter()
    }

    override fun onStart() {
        super.onStart()
        AppLog.tag("MainActivityLifecycle")
        AppLog.i("onStart")
        // The action is the deep-link scheme string followed by
        // ".NOTIFICATION_INTENT_BROADCAST_ACTION". RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        registerReceiver(
            notificationReceiver,
            IntentFilter(getString(R.string.deeplink_url_scheme) + ".NOTIFICATION_INTENT_BROADCAST_ACTION"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        AppLog.tag("MainActivityLifecycle")
        AppLog.i("onStop")
        // Paired with registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Returns early for a null intent or a missing nav controller, and in both cases the push
     * message is not looked at either.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val navController = getNavController() ?: return

        deepLinkHandler.run {
            val vm = obtainMainViewModel()
            val uri = intent.data
            if (uri != null) {
                // True only if the in-app browser is enabled and the normalized, formatted URI
                // starts with one of the configured supported URL prefixes. Such links go straight
                // to the view model as a deep link.
                val isInAppBrowserUrl =
                    configManager.config?.general?.inAppBrowser?.enabled == true &&
                            configManager.config?.general?.inAppBrowser?.formattedSupportedUrls?.any { supportedUrl ->
                                jc.BookmarkIds.formatUrl(jc.BookmarkIds.normalizeUrl(uri.toString()))
                                    .startsWith(supportedUrl)
                            } == true

                if (isInAppBrowserUrl) {
                    vm.openDeepLink(uri.toString())
                } else {
                    var link: ActionGlobalIxdaDexFragment? = null

                    // Article links carry an "ld." id in the host or in the last path segment
                    val isLdLink =
                        (uri.scheme == getString(R.string.deeplink_url_scheme) && uri.host?.startsWith(
                            "ld."
                        ) == true) ||
                                uri.lastPathSegment?.contains("ld.") == true

                    // The article route is taken for "ld." links and for hosts made only of
                    // digits.
                    if (isLdLink ||
                        uri.host?.let { TextUtils.isDigitsOnly(it) } == true
                    ) {
                        // With the app's own scheme, a host containing "ld." is passed whole, e.g.
                        // "ld.1234". Otherwise the part after the last "ld." in the last path
                        // segment is used, falling back to an empty string. For other schemes,
                        // "title-ld.5678" gives "5678" and a missing segment gives null.
                        val headerUrl =
                            if (uri.scheme == getString(R.string.deeplink_url_scheme)) {
                                if (uri.host?.contains("ld.") == true) {
                                    uri.host
                                } else {
                                    uri.lastPathSegment?.split(
                                        "ld."
                                    )?.lastOrNull()
                                } ?: ""
                            } else {
                                uri.lastPathSegment?.split(
                                    "ld."
                                )?.lastOrNull()
                            }

                        val anchor = uri.fragment
                        // An anchor event is posted only when both the article id and the URI
                        // fragment are present.
                        if (headerUrl != null && anchor != null) {
                            vm.anchorLink.value = ErrorResource(
                                AnchorDeepLink(
                                    headerUrl,
                                    anchor
                                )
                            )
                        }

                        // The referrer origin built from the intent is passed along with the
                        // article id.
                        val extras = DeepLinkHandler.buildReferrerOrigin(intent)
                        link = ActionGlobalIxdaDexFragment(headerUrl, null, extras)
                    }

                    var direction: NavDirections? = null
                    // Checked in order, first match wins: article link, then sign-up when logged
                    // out, settings, a settings tab, and subscriptions when logged out. A
                    // logged-in user's "registrieren" or "abonnemente" link matches nothing here.
                    when {
                        link != null -> direction = link
                        !activityResultDispatcher.isLoggedIn() && uri.host == "registrieren" -> direction =
                            ActionGlobalLoginFragment(false, false, false, 0)

                        uri.host == "settings" -> direction =
                            ActionOnlyNavDirections(R.id.action_global_settings_graph)

                        // Posts the first SettingsDeepLink whose value equals the host as the tab
                        // to open, then navigates to the settings graph.
                        SettingsDeepLink.values().firstOrNull { it.value == uri.host } != null -> {
                            for (ourLink in SettingsDeepLink.values()) {
                                if (ourLink.value == uri.host) {
                                    vm.deeplinkTab.value = ErrorResource(
                                        ourLink
                                    )
                                    direction =
                                        ActionOnlyNavDirections(R.id.action_global_settings_graph)
                                    break
                                }
                            }
                        }

                        !activityResultDispatcher.isLoggedIn() && uri.host == "abonnemente" -> direction =
                            ActionGlobalSubscriptionFragment(null, null, 0)
                    }

                    val target = direction
                    if (target != null) {
                        // Navigation happens at once with the resolved direction.
                        navController.navigate(target)
                    } else {
                        // Links not resolved here are left to the deep link handler
                        pendingIntent = intent
                        handleWhenReady(navController, this@MainActivity, vm)
                    }
                }
            }
        }
        // Runs after deep-link handling for every non-null intent that reached a nav controller.
        handlePushMessage(intent)
    }

    /**
     * Parses the intent as a push message; a payload that parses is wrapped with the message for
     * tracking and posted to pushNotification. Any exception leaves the intent without push
     * handling. postValue delivers on the main thread later, and only the last of several quick
     * posts is seen.
     */
    private fun handlePushMessage(intent: Intent?) {
        try {
            val message = intent?.let { PushMessage.fromIntent(it) }
            message?.let {
                PushPayload.fromMessage(it)?.let { payload ->
                    val vm = obtainMainViewModel()
                    val notification = PushNotificationTracking(it, payload)
                    vm.pushNotification.postValue(ErrorResource(notification))
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Any subdepartmentFragment already on the back stack is popped, inclusively, so at most one
     * stays. The bundle keys must match the arguments the destination reads.
     */
    fun openSubdepartment(
        url: String,
        title: String?,
        urlType: URLType,
        referrerOrigin: String?,
        referringElement: String?
    ) {
        val controller = getNavController() ?: return

        val navParams = NavOptions.Builder()
            .setPopUpTo(R.id.subdepartmentFragment, true)
            .build()

        val extras = Bundle().apply {
            putString("url", url)
            putString("title", title)
            when {
                // URLType is stored as Parcelable if it implements that, otherwise as
                // Serializable; if it implements neither, the "urlType" key is left out.
                Parcelable::class.java.isAssignableFrom(URLType::class.java) -> putParcelable(
                    "urlType",
                    urlType as Parcelable
                )

                Serializable::class.java.isAssignableFrom(URLType::class.java) -> putSerializable(
                    "urlType",
                    urlType
                )
            }
            putString("referrerOrigin", referrerOrigin)
            putString("referringElement", referringElement)
        }

        controller.navigate(
            R.id.action_global_subdepartmentFragment,
            extras,
            navParams
        )
    }

    /**
     * Page actions open URLs from the remote config under localized titles. A missing config or
     * page URL, or an unlisted action, does nothing.
     */
    fun handleProfileAction(action: ProfileAction) {
        when (action) {
            ProfileAction.Settings -> {
                val extras = Bundle()
                getNavController()?.navigate(R.id.action_global_settings_graph, extras, null)
            }

            ProfileAction.Bookmarks -> {
                val config_ = getAppState()
                config_.config?.general?.pages?.merkliste?.let { bookmarksUrl ->
                    val title = getString(R.string.profile_bookmarks)
                    openUrl(this, bookmarksUrl, title, URLType.Generic)
                }
            }

            ProfileAction.Recently -> {
                val config_ = getAppState()
                config_.config?.general?.pages?.kuerzlichGelesen?.let { recentlyUrl ->
                    val title = getString(R.string.profile_recently)
                    openUrl(this, recentlyUrl, title, URLType.Generic)
                }
            }

            ProfileAction.Recommendation -> {
                val config_ = getAppState()
                config_.config?.general?.pages?.leseempfehlung?.let { leseempfehlungUrl ->
                    val title = getString(R.string.profile_recommendation)
                    openUrl(this, leseempfehlungUrl, title, URLType.Generic)
                }
            }

            ProfileAction.Logout -> {
                // Logout is delegated entirely to the view model.
                obtainMainViewModel().logout()
            }


            else -> {}
        }
    }

    /**
     * The view is added to the paywall container, and a lifecycle-bound back callback is
     * registered so that Back closes the paywall and reloads the data.
     */
    fun showFentenoPaywall(view: View) {
        binding.fentenoPaywallContainer.addView(view)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideFentenoPaywall(true)
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        backPressedCallback = callback
    }

    /**
     * Removes whatever sits in the big audio player container. The removal commits asynchronously,
     * and the small player is refreshed only if a fragment was removed and doRefresh is true.
     */
    fun clearDetailFragment(doRefresh: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(binding.audioPlayerBigContainer.id)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            if (doRefresh) {
                refreshAudioPlayer()
            }
        }
    }

    fun hideFentenoPaywall(doRefresh: Boolean) {
        // All views in the paywall container are removed, and the stored back callback, if any, is
        // unregistered.
        binding.fentenoPaywallContainer.removeAllViews()
        backPressedCallback?.remove()

        if (doRefresh) {
            // Forces a reload after the paywall is dismissed through Back.
            obtainMainViewModel().refreshData(true)
        }
    }

    /** A signed-in user from the provider's own sign-in screen: the data and the user are reloaded. */
    override fun onLoginResult(signedIn: Boolean) {
        if (signedIn) obtainMainViewModel().refreshData(true)
    }

    /** Closes the side menu of the screen shown (the home screen's drawer), if it is open. */
    fun hideDrawer(animate: Boolean) {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        // A screen whose root view is not a DrawerLayout has no drawer, so the method returns
        // here.
        val drawer = navHost.childFragmentManager.fragments.firstOrNull()?.view as? DrawerLayout ?: return
        drawer.closeDrawer(GravityCompat.START, animate)
    }

    /** The signed-in user changed: the loading screen shows the logo of the user's country. */
    fun onUserChanged() {
        // Redraws the splash logo through the flavor presenter with the current user's country,
        // which may be null.
        showLoadingScreen()
    }
}
