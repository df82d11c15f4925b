package app.webview

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.actions.HomeViewModel
import app.navigation2.CustomerSettings
import app.bookmarks.getAbstractId
import app.config.ConfigManager
import app.config.RemoteConfigLoader
import app.consent.ConsentManagerController
import app.article.ArticleViewModel
import app.events.ErrorResource as OverlayClickListener
import app.home.handlers.CallbackObserver
import app.json.GsonProvider
import app.lambdas.SchemaBuilder
import app.lambdas.SwitchLambda
import logging.AppLog
import app.tracking.PayloadContext
import app.tracking.PlaybackStatus
import app.tracking.TrackingManager
import app.ui.binding.WebviewFragmentBinding
import analytics.perf.PerformanceTrace
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.analytics.Performance
import ch.nzz.vamp.data.model.CustomEvent
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.ReferrerType
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.presentation.ui.webview.VampWebView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WebViewFragment : Fragment(), PlaybackStatus, ConsumeClickListener, ContextMenuItemSelector {

    val mainViewModel by activityViewModel<HomeViewModel>()
    private val articleViewModel by activityViewModel<ArticleViewModel>()
    private val consentState by inject<GsonProvider>()
    val configViewModel by inject<ConfigManager>()
    val trackingController by inject<TrackingManager>()

    private val urlResolver by inject<ConsentManagerController>()
    val webViewBridge by inject<WebViewScripts>()
    private val settingsViewModel by inject<CustomerSettings>()
    private val performanceTracker by inject<WebViewPerformanceTracker>()
    val readerState = inject<ListNavigationState>()

    var binding: WebviewFragmentBinding? = null
    lateinit var vampWebViewClient: VampWebViewClient
    /**
     * Read by onCreateView to choose between reusing the existing binding and inflating a new one,
     * and by onDestroyView to decide whether the binding is kept; nothing in this class sets it to
     * true.
     */
    @JvmField var isViewCreated = false
    @JvmField var isViewAttached = false

    @JvmField var user: User? = null
    var items: List<*>? = null
    @JvmField var navigationPayload: NavigationPayload? = null
    var referringElement: String? = null

    private var urlQuery: String? = null
    @JvmField var url: String = ""
    @JvmField var initialUrl: String = ""
    /**
     * True once loadPage has issued a request, and restored from saved state; together with
     * cachedUrl it lets loadPage skip a request for the URL already shown.
     */
    var isLoaded = false
    var withTabBar: Boolean = true
    var articleId: String = ""
    var isArticle: Boolean = false
    @JvmField var scrollPosition = 0
    var isDepartment: Boolean = false
    var isSubdepartment: Boolean = false
    @JvmField var isHomeTab: Boolean = false

    /**
     * Set through loadPage's forcePull; while true, buildUrl adds a timestamp query parameter to
     * each requested URL.
     */
    var forceReload = false
    /**
     * Null means the page has not yet reported whether it supports font changes; the value
     * survives recreation only when set, because onSaveInstanceState writes it only then.
     */
    private var supportsFontChange: Boolean? = null

    /**
     * The last URL passed to loadUrl on the WebView, timestamp included; loadPage compares it with
     * timestamp parameters removed.
     */
    private var cachedUrl = ""
    @JvmField var isFirstScreen = false
    var isReloadPending = false

    @JvmField var lastUrl: String? = null
    @JvmField var jsBridge: JsBridge? = null


    @JvmField var pageTimer: PerformanceTrace? = null
    @JvmField var pageState: PayloadContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page-kind flags always come from the fragment arguments, so they are the same after
        // recreation as on first creation.
        arguments?.let {
            isArticle = it.getBoolean(ARG_IS_ARTICLE, false)
            isDepartment = it.getBoolean(ARG_IS_DEPARTMENT, false)
            isSubdepartment = it.getBoolean(ARG_IS_SUBDEPARTMENT, false)
        }

        // Restored state wins over arguments for the URL, id, query and tab bar, because loadUrl
        // may have changed url after the fragment was created.
        savedInstanceState?.let {
            url = it.getString(URL_PARAM, "")
            articleId = it.getString(ID_PARAM, "")
            urlQuery = it.getString(ARG_QUERY)
            withTabBar = it.getBoolean(ARG_TAB, true)
            isLoaded = it.getBoolean(ARG_LOADED)
            scrollPosition = it.getInt(ARG_SCROLL)
            // Even on restore, the referring element comes from the arguments, not from the saved
            // bundle, which never stores it.
            referringElement = arguments?.getString(ARG_REFERRING_ELEMENT)
            // Checked with containsKey because getBoolean would return false for a missing key,
            // turning unknown support into no support.
            if (savedInstanceState.containsKey(ARG_SUPPORT_FONT)) {
                supportsFontChange = it.getBoolean(ARG_SUPPORT_FONT)
            }
        } ?: run {
            arguments?.let {
                url = it.getString(URL_PARAM, "")
                withTabBar = it.getBoolean(ARG_TAB, true)
                articleId = it.getString(ID_PARAM, "")
                urlQuery = it.getString(ARG_QUERY)
                referringElement = it.getString(ARG_REFERRING_ELEMENT)
            }
        }
        // Kept from the arguments even after restore, so it stays the first URL this fragment was
        // created with while url follows later navigation.
        initialUrl = arguments?.getString(URL_PARAM, "") ?: ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse path: the earlier root is handed back as is, keeping the loaded page and its
        // scroll position; onDestroyView must have detached it from its old parent first, since a
        // view can have only one parent.
        return if (binding != null && isViewCreated && this@WebViewFragment::vampWebViewClient.isInitialized) {
            isViewAttached = true
            binding!!.root
        } else {

            val viewBinding = WebviewFragmentBinding.inflate(inflater, container, false)
            binding = viewBinding

            // Lets the page's embedded third-party content set cookies in this WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding!!.webview!!,true)

            // Created before the WebView settings and bridge so that it exists before
            // onViewCreated's observers and onResume's call to loadPage can use it.
            vampWebViewClient = VampWebViewClient(
                this@WebViewFragment, configViewModel, webViewBridge, mainViewModel, performanceTracker
            )

            binding?.webview?.apply {
                visibility = View.VISIBLE
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.domStorageEnabled = true
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                setBackgroundColor(Color.TRANSPARENT)

                // Hardware layer for the WebView, chosen after making its background transparent
                // so the fragment's layout shows through.
                setLayerType(View.LAYER_TYPE_HARDWARE, null)

                // Set scroll listener if needed
                if (settingsViewModel.coloredHeader) {
                    scrollListener = WebViewHolder(this@WebViewFragment, this)
                }
            }

            // The parent fragment must implement ArticleHost: the unchecked cast throws if it does
            // not, or if there is no parent. The boolean tells the bridge whether the parent is
            // the home screen.
            jsBridge = JsBridge(
                parentFragment as ArticleHost,
                parentFragment is HomeFragment,
                this,
                consentState,
                mainViewModel,
                articleViewModel,
                configViewModel,
                performanceTracker,
                isSubdepartment
            )

            // Pages reach jsBridge through the global name given here; the WebView exposes an
            // added interface to pages only from their next load on, so this must run before
            // loadPage.
            binding?.webview?.addJavascriptInterface(jsBridge!!, "ReactNativeWebView")

            binding?.webview?.webViewClient = vampWebViewClient
            binding?.webview?.setOnScrollChangeListener(ScrollChangeListener(this))
            binding?.webview?.webChromeClient = FullscreenChromeClient(activity)


            // Turns off remote debugging of page content for every WebView in the process, not
            // only this one.
            WebView.setWebContentsDebuggingEnabled(false)

            // Turn off force dark where the WebView supports it
            binding?.webview?.apply {
                settings?.let {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        WebSettingsCompat.setForceDark(it, WebSettingsCompat.FORCE_DARK_OFF)
                    }
                }
            }

            // The pull-to-refresh spinner stops below the header, and below the tab bar too when
            // one is shown, so it is not hidden behind them.
            var offset = resources.getDimensionPixelSize(R.dimen.headerHeight)
            if (withTabBar) offset += resources.getDimensionPixelSize(R.dimen.tabbarHeight)

            binding?.swipeRefreshLayout?.apply {
                setProgressViewEndTarget(true, offset)
                setOnRefreshListener(FragmentObserver(this@WebViewFragment, 4))
            }

            // Only article pages show a reading progress bar; getHeaderHeightDp adds that bar's
            // height for articles.
            binding?.readingProgressView?.visibility = if (isArticle) View.VISIBLE else View.GONE

            return binding?.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is kept past onDestroyView when isViewCreated is set, so it is dropped here
        // at the latest.
        binding = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the root from its container so a later onCreateView can hand the same root back
        // to a new container; any exception during removal is swallowed.
        try {
            (binding?.root?.parent as ViewGroup?)?.let { viewParent ->
                viewParent.removeView(binding?.root)
            }
            isViewAttached = false
        } catch (e: Exception) {
            //ignore
        }
        // Without the reuse flag there is no point keeping the old view, so the binding goes now.
        if (!isViewCreated) {
            binding = null
            isViewAttached = false
        }
    }

    override fun onPause() {
        super.onPause()

        // Clears the tracked screen so events that arrive while the fragment is paused are not
        // credited to this page.
        trackingController.trackedScreen = null
        AppLog.tag("StopTracking")
        AppLog.i("${this::class.java.simpleName} arguments: $arguments")
    }

    fun resumeWebView() {
        // Only a page currently in front is restyled: the home tab, the first screen, or a
        // subdepartment page.
        if (isHomeTab || isFirstScreen || isSubdepartment) {
            settingsViewModel.applyHeaderStyle(parentFragment, navigationPayload?.metadata?.coloredHeader)
            binding?.webview?.findViews()
            binding?.webview?.layoutInlineWebView()
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracking and bookmark refresh start only for a reused, already created view that is in
        // front; a first creation is tracked elsewhere.
        if (isViewCreated && (isHomeTab || isFirstScreen || isSubdepartment)) {
            trackingController.attachTracker(this)
            mainViewModel.updateBookmarks()
            resumeWebView()
            AppLog.tag("StartTracking")
            AppLog.i("${this::class.java.simpleName} arguments: $arguments")
        }

        // useUrlSet = true makes loadPage skip its same-URL shortcut and clears isReloadPending,
        // so a new view always requests its page.
        if (!isViewCreated) {
            loadPage(showLoadingView = true, useUrlSet = true)
        }

        // Replays the stored support flag now that isResumed is true, because setFontSupport does
        // not publish it while the fragment is not resumed.
        supportsFontChange?.let { setFontSupport(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(URL_PARAM, url)
        outState.putBoolean(ARG_TAB, withTabBar)
        outState.putString(ID_PARAM, articleId)
        outState.putString(ARG_QUERY, urlQuery)
        outState.putBoolean(ARG_LOADED, isLoaded)
        // The scroll offset is saved only when a view exists; otherwise ARG_SCROLL is absent and
        // onCreate reads 0.
        binding?.webview?.scrollY
            ?.let {
                outState.putInt(ARG_SCROLL, it)
            }
        supportsFontChange?.let { outState.putBoolean(ARG_SUPPORT_FONT, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so a recreated view registers fresh
        // observers and those of the old view stop.
        mainViewModel.bookmarks.observe(
            viewLifecycleOwner,
            CallbackObserver(29, ArticleListSyncCallback(this, view, 0))
        )
        mainViewModel.followedSections.observe(viewLifecycleOwner, FunctionObserver(4, ArticleListSyncCallback(view, this)))
        mainViewModel.readArticles.observe(viewLifecycleOwner, FunctionObserver(5, ArticleListSyncCallback(this, view, 2)))
        mainViewModel.fontSize.observe(viewLifecycleOwner, FunctionObserver(6, WebViewActionCallback(this, 4)))
        mainViewModel.dismissDialogEvent.observe(viewLifecycleOwner, FunctionObserver(7, WebViewActionCallback(this, 5)))
        mainViewModel.referringElement.observe(viewLifecycleOwner, FunctionObserver(8, WebViewActionCallback(this, 6)))
        mainViewModel.syncState.observe(viewLifecycleOwner, FunctionObserver(9, WebViewActionCallback(this, 7)))
        mainViewModel.user.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        settingsViewModel.observe(
            mainViewModel, viewLifecycleOwner, FragmentObserver(this, 2)::onChanged
        )
        // Only article pages follow page selection, and only department pages follow the current
        // section.
        if (isArticle)
            mainViewModel.selectedPage.observe(
                viewLifecycleOwner,
                FragmentObserver(this, 3)
            )
        if (isDepartment) {
            mainViewModel.currentSection.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        }

        articleViewModel.articleEvent.observe(viewLifecycleOwner, FunctionObserver(0, WebViewActionCallback(this, 0)))

        mainViewModel.pushNotification.observe(viewLifecycleOwner, FunctionObserver(1, WebViewActionCallback(this, 1)))
        mainViewModel.anchorLink.observe(viewLifecycleOwner, FunctionObserver(2, WebViewActionCallback(this, 2)))
        mainViewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(3, WebViewActionCallback(this, 3)))
    }

    /**
     * The flag is stored always but sent to articleViewModel only while resumed; onResume sends
     * the stored value later.
     */
    fun setFontSupport(supports: Boolean) {
        supportsFontChange = supports
        if (isResumed) {
            articleViewModel.fontChangeSupport.value = OverlayClickListener(supports)
        }
    }

    /**
     * Returns the header toolbar's current vertical translation in pixels, or 0 when the parent is
     * not the home fragment or the toolbar view cannot be found.
     */
    fun getHeaderOffset(): Int {
        return (parentFragment as? HomeFragment)?.let {
            it.toolbarState.rootView?.findViewById<View>(R.id.headerToolbar)?.translationY?.toInt()
        } ?: 0
    }

    /** The page's URL, for Java callers (the field itself is [url]). */
    fun getUrl(): String = url

    /**
     * Null before onCreateView or after the binding has been dropped.
     */
    fun getWebView(): VampWebView? {
        return binding?.let { it.webview }
    }

    /**
     * Without a context it returns a fixed 106. Otherwise it adds the pixel heights for the layout
     * and divides by the density; for example, a 240 px header plus a 30 px progress bar at
     * density 3.0 gives 90 dp.
     */
    fun getHeaderHeightDp(): Int {
        val res = context?.resources ?: return 106

        val pixels = when {
            withTabBar && isArticle -> res.getDimension(R.dimen.headerHeight) + res.getDimension(R.dimen.readingProgressBarHeight)
            withTabBar -> res.getDimension(R.dimen.headerHeight)
            !isArticle -> res.getDimension(R.dimen.toolbarHeight)
            else -> res.getDimension(R.dimen.toolbarHeight) + res.getDimension(R.dimen.readingProgressBarHeight)
        }

        return (pixels / res.displayMetrics.density).toInt()
    }

    /**
     * Reports the teaser that led to this page, but only when the pending navigation payload
     * belongs to this fragment's URL.
     */
    fun trackReferrer() {
        if (!isViewCreated) return

        val navigationPayload = mainViewModel.pageState.value?.content ?: return
        val currentArticleId = navigationPayload.id
        val referrerType = navigationPayload.referrerType ?: return

        // Matches when the URL contains the payload id, or for the briefing page when the referrer
        // is a smart briefing article.
        val urlTracking = (currentArticleId != null && url.contains(currentArticleId)) ||
                (url.contains("briefing") && referrerType == ReferrerType.SmartBriefingArticle)

        if (!urlTracking) return

        // The event is consumed only after the URL check passes, so a non-matching fragment leaves
        // it unconsumed; if getContentIfNotHandled yields null, nothing is injected.
        mainViewModel.pageState.value?.getContentIfNotHandled() ?: return

        // Null when pageState is unset, which makes injectReferringElement do nothing.
        val referringElement = pageState?.let {
            it.configManager.config?.general?.pages?.referringElementOrigin + ";home;Startseite;" +
                    referrerType.value + ";teaser"
        }

        injectReferringElement(referringElement)
    }

    /**
     * Builds five fields joined by semicolons: origin, page type, channel, source, sub-source. For
     * subSourceElement "tag", no sourceElement and isMunicipality false, with channel "Sport", the
     * last three fields are "Sport;tag-cluster|topic;tag". Returns null when pageState is unset.
     */
    fun buildReferringElement(
        subSourceElement: String,
        sourceElement: String? = null,
        isMunicipality: Boolean = false
    ): String? {
        return pageState?.let {
            // Precondition: the config manager held by pageState must be a RemoteConfigLoader, or
            // this cast throws.
            val configManager = it.configManager as RemoteConfigLoader
            val headerSource =
                configManager.config?.general?.pages?.referringElementOrigin
            // A null or blank channel becomes "Startseite".
            val pageChannel =
                if (it.payload.metadata?.channel.isNullOrBlank()) "Startseite"
                else it.payload.metadata?.channel ?: ""
            val pageType = determineFragmentType(it, configManager)

            // An explicit sourceElement always wins; otherwise the four selector sub-sources map
            // to the same source and anything else to a tag cluster.
            val source = sourceElement ?: when (subSourceElement) {
                "page" -> "municipality-selector"
                "header-initial" -> "municipality-selector"
                "header" -> "municipality-selector"
                "widget" -> "municipality-selector"
                else -> if (isMunicipality) "tag-cluster|municipality" else "tag-cluster|topic"
            }

            "$headerSource;$pageType;$pageChannel;$source;$subSourceElement"
        }
    }

    /**
     * Returns "regular" without a department, "home" for the configured start page or for the
     * user's own region start page, and "category" for every other department.
     */
    private fun determineFragmentType(pageState: PayloadContext, config: RemoteConfigLoader): String {
        val payload = pageState.payload

        if (payload.metadata == null || payload.metadata?.department == null) {
            return "regular"
        }

        val configRegions = config.config?.regions?.regions
        // A department counts as the user's municipality home only if its path is some configured
        // region's start page and also the user's own region start page.
        val isMunicipality =
            configRegions?.any { region ->
                region.startseite == payload.metadata?.department?.path
            } ?: false
        val isMuniHome =
            isMunicipality &&
                    (pageState.user.region?.startseite == payload.metadata?.department?.path)
        val isHomePage =
            config.config?.general?.pages?.startseite == payload.metadata?.department?.path

        return if (isMuniHome || isHomePage) "home" else "category"
    }

    /**
     * Writes the value into the page's analytics data through the bridge; null is ignored.
     */
    fun injectReferringElement(referringElement: String?) {
        if (referringElement != null) {
            webViewBridge.evaluateScript(
                binding?.webview,
                """window.digitalData.page.pageInfo.referringElement = "$referringElement"""",
                SchemaBuilder(referringElement, 2)
            )
        }
    }

    /**
     * Skipped while comments are open; otherwise the script's returned height is passed to the
     * callback created here.
     */
    fun requestArticleHeight() {
        if (binding?.webview?.commentsOpened == true) return

        binding?.webview?.apply {
            webViewBridge.evaluateScript(
                this,
                "\n           return window.vampBridge.getArticleHeight(); \n        ",
                SwitchLambda(8, this, this@WebViewFragment)
            )
        }
    }

    /**
     * Fades the progress view out over ANIMATION_DURATION from full opacity and stops the refresh
     * spinner at once.
     */
    fun hideProgress() {
        binding?.let { tabsBinding ->
            tabsBinding.webviewProgress.apply {
                this.alpha = 1f
                this.animate()
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(androidx.activity.b_2(tabsBinding, 11))
                    .start()
            }
            tabsBinding.swipeRefreshLayout.isRefreshing = false
        }
        // Closes the render timing for the current url even when no view exists.
        performanceTracker.finishEvent(
            url,
            Performance.Event.WebviewPageRender
        )
    }

    /**
     * Each load starts a fresh trace that replaces the previous one.
     */
    private fun setupLoadTimer() {
        pageTimer = PerformanceTrace(Performance.Event.WebviewVamp).apply {
            start()
        }
    }

    /**
     * Guard order matters: the same-URL shortcut runs first, isViewAttached and isReloadPending
     * are reset next, and only then do the page-kind checks decide whether this fragment may load
     * at all.
     */
    fun loadPage(
        showLoadingView: Boolean = true,
        useUrlSet: Boolean = false,
        forcePull: Boolean = false
    ) {
        if (forcePull) forceReload = true

        // Both sides drop the timestamp, so a page first loaded with a forced timestamp still
        // counts as the same URL; stripTimestamp yields an empty string for any URL it cannot
        // parse, so two such URLs also compare equal.
        if (stripTimestamp(cachedUrl) == stripTimestamp(buildUrl(forceReload = false)) &&
            this.isLoaded && !useUrlSet && isViewCreated
        ) return

        isViewAttached = false

        if (useUrlSet) isReloadPending = false

        // Articles load only on the home tab, and departments only as the first screen; otherwise
        // the call ends here after the flags above were already reset.
        if (isArticle && !isHomeTab) return

        if (isDepartment && !isFirstScreen) return

        vampWebViewClient?.let { client ->
            if (client.webviewFragment == null) return
        }

        // Shows the progress view fully opaque; hideProgress fades it out again.
        if (showLoadingView) {
            binding?.webviewProgress?.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        }

        // Marked loaded before the request, so an immediate second call for the same URL returns
        // at the first guard.
        this.isLoaded = true
        setupLoadTimer()
        cachedUrl = buildUrl(forceReload = forceReload)
        binding?.webview?.loadUrl(
            cachedUrl,
            mapOf(
                "X-UA-Device" to (if (resources.getBoolean(R.bool.isTablet)) "tablet" else "mobile"),
                *(if (configViewModel.config?.general?.webViewFeatureHeadersEnabled == true)
                    listOf(
                        "feature-appversion" to "5.20.16",
                        "feature-cmp" to (
                            configViewModel.config?.general?.consentManager?.enabled?.toString() ?: "false"
                        ),
                        "feature-os" to "android"
                    )
                else emptyList()).toTypedArray()
            )
        )
    }

    /**
     * Starts from url without the consent-import fragment, optionally adds a timestamp in seconds,
     * then appends urlQuery with "&" if a query exists or "?" otherwise. For a query of b=1 and
     * urlQuery c=2 this gives ...?b=1&c=2, after which the consent parameter is added; any
     * exception falls back to the plain url.
     */
    private fun buildUrl(forceReload: Boolean): String {
        return try {
            val baseUrl = if (url.contains("#cmpimport=")) url.substring(0..url.indexOf("#cmpimport=")) else url

            val uriBuilder = baseUrl.toUri().buildUpon()
            if (forceReload) uriBuilder.appendQueryParameter("timestamp", (System.currentTimeMillis() / 1000).toString())

            val finalUri = uriBuilder.build()
            val separator = if (finalUri.query == null) "?" else "&"
            val urlWithQuery = urlQuery?.let { finalUri.toString() + separator + it } ?: finalUri.toString()


            urlResolver.appendConsentParam(requireContext(), urlWithQuery)
        } catch (e: Exception) {
            url
        }
    }

    /**
     * The page is told about the abstract id produced by getAbstractId, not the raw id.
     */
    fun addBookmark(id: String) {
        val abstractId = getAbstractId(id)
        AppLog.tag("VAMP")
        AppLog.d("WebView bookmark $abstractId add")
        webViewBridge.dispatchEvent(binding?.webview, CustomEvent.AddBookmarkEvent(abstractId), { })
    }

    fun removeBookmark(id: String) {
        val abstractId = getAbstractId(id)
        AppLog.tag("VAMP")
        AppLog.d("WebView bookmark $abstractId remove")
        webViewBridge.dispatchEvent(binding?.webview, CustomEvent.DeleteBookmarkEvent(abstractId), { })
    }

    /**
     * Each call locks scrolling, cancels any task still pending from an earlier call and posts a
     * new one after 250 ms, so quick successive changes keep the lock until 250 ms after the last
     * one.
     */
    fun setFontSize(fontSize: Int) {
        binding?.webview?.let {
            it.scrollLocked = true
            it.scrollUnlockHandler?.removeCallbacksAndMessages(null)
            Handler(Looper.getMainLooper()).apply {
                postDelayed(ViewVisibilityTask(it, 4), 250L)
                it.scrollUnlockHandler = this
            }
        }

        webViewBridge.dispatchEvent(binding?.webview, CustomEvent.SetFontSize(fontSize), { })
        // When the page supports font changes, its analytics font size is updated too, but only if
        // that attribute path already exists in the page.
        if (supportsFontChange == true) {
            webViewBridge.evaluateScript(binding?.webview, """
            if (window.digitalData.page.attributes && window.digitalData.page.attributes.system && window.digitalData.page.attributes.system.fontSize) {
                window.digitalData.page.attributes.system.fontSize = ${webViewBridge.getFontSize()}
            }
        """, { })
        }
    }

    /**
     * Clearing isLoaded defeats loadPage's same-URL shortcut; without a view the new URL is only
     * stored, and onResume loads it later.
     */
    fun loadUrl(newUrl: String) {
        this.url = newUrl
        isLoaded = false
        view?.let { loadPage() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val ANIMATION_DURATION = 500L

        const val ARG_IS_ARTICLE = "IS_ARTICLE"
        const val ARG_IS_DEPARTMENT = "IS_DEPARTMENT"
        const val ARG_IS_SUBDEPARTMENT = "IS_SUBDEPARTMENT"
        const val URL_PARAM = "URL_PARAM"
        const val ID_PARAM = "ID_PARAM"
        const val ARG_QUERY = "URL_QUERY_PARAM"
        const val ARG_TAB = "WITH_TABBAR_PARAM"
        const val ARG_LOADED = "LOADED"
        const val ARG_SCROLL = "SCROLL"
        const val ARG_REFERRING_ELEMENT = "REFERRING_ELEMENT"
        const val ARG_SUPPORT_FONT = "SUPPORTS_FONT_CHANGE"

        /**
         * loadPage for Java callers, with Kotlin's default-argument mask: bit 1 leaves
         * showLoadingView and bit 2 useUrlSet at their defaults; forcePull stays at its default.
         */
        @JvmStatic
        fun refresh(fragment: WebViewFragment, showLoadingView: Boolean, useUrlSet: Boolean, mask: Int) {
            fragment.loadPage(
                showLoadingView = if (mask and 1 != 0) true else showLoadingView,
                useUrlSet = if (mask and 2 != 0) false else useUrlSet
            )
        }

        /**
         * Rebuilds the URI with every query parameter except timestamp. Names come from a set and
         * getQueryParameter returns the first value, so a=1&a=2&timestamp=9 becomes a=1.
         */
        fun stripTimestamp(url: String): String {
            return try {
                val uri = url.toUri()
                val params = uri.buildUpon().clearQuery()
                uri.queryParameterNames.forEach { p ->
                    if (p != "timestamp") {
                        params.appendQueryParameter(p, uri.getQueryParameter(p))
                    }
                }
                params.build().toString()
            } catch (e: Exception) {
                ""
            }
        }
    }

}
