package app.actions

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.perf.PerformanceTrace
import app.connectivity.AirplaneModeChecker
import app.font.FontChangeManager
import app.font.FontSizeProvider
import app.config.AppPreferencesManager
import app.config.ConfigManager
import app.consent.ConsentManagerController
import app.core.RunOnDispatcherRepository
import app.coroutine.CoroutineDispatchers
import app.di.AccountRepository
import app.di.BaumService
import app.di.ToggleBookmarkUseCase
import app.di.ConversionUseCase
import app.notifications.NotificationPermissionManager
import app.playback.PlaybackEvents
import app.json.GsonProvider
import app.profile.ProfileInitResult
import app.profile.ProfileManager
import app.rating.InAppReviewManager
import app.profile.PianoSubscriptionManager
import app.profile.SubscriptionManager
import app.billing.PushNotificationTracking
import app.tracking.PlaybackStatus
import ch.nzz.vamp.data.model.AnchorDeepLink
import org.koin.core.context.GlobalContext
import app.snackbar.SnackbarData
import app.navigation2.CustomerSettings
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.data.model.TrackableThunderResponse
import app.tracking.TrackingManager
import app.events.ErrorResource as Event
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.analytics.Performance
import ch.nzz.vamp.audio.model.AudioPlayerState
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory.MunicipalityTrackingType
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.NavigationTree
import ch.nzz.vamp.data.model.PayWall
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.SettingsDeepLink
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import ch.nzz.vamp.exception.SessionExpiredException
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.objects.ThunderElement
import ch.nzz.vamp.subdepartment.URLType
import com.prirovan.connector.sdk.remoting.WebServiceException
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume

class HomeViewModel(
    application: Application,
    val configManager: ConfigManager,
    val customerConfigurator: CustomerSettings,
    val profileManager: ProfileManager,
    val userManager: AccountRepository,
    val thunderManager: ConversionUseCase,
    val appPreferencesManager: AppPreferencesManager,
    val baumService: BaumService,
    val bookmarkManager: ToggleBookmarkUseCase,
    val trackingManager: TrackingManager,
    val appRatingManager: InAppReviewManager,
    val cmpManager: ConsentManagerController,
    val gsonProvider: GsonProvider,
    val fontChangeManager: FontChangeManager,
    val coroutineDispatchers: CoroutineDispatchers,
    val playbackServiceRepository: PlaybackEvents,
    val internetConnectionUtils: RunOnDispatcherRepository,
    val airPlaneMode: AirplaneModeChecker,
    val notificationPermissionManager: NotificationPermissionManager,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    var pendingNavigationPayload: NavigationPayload? = null
    var navigationHandled: Boolean = false
    var pendingPayWall: PayWall? = null
    var loginPending: Boolean = false

    val status: MutableLiveData<Status> by lazy { MutableLiveData<Status>() }
    val error: MutableLiveData<Exception> by lazy { MutableLiveData<Exception>() }
    val profileLive: MutableLiveData<Event<Exception>> by lazy { MutableLiveData<Event<Exception>>() }
    /** The consent string exported from the consent manager. */
    val appUpdateLive: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /** Told once, after a logout that asked for it, that the logout succeeded. */
    val countryLive: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData<Event<Boolean>>() }
    /** The conversion elements loaded for a tracked document, with the screen they belong to. */
    val consentLive: MutableLiveData<Event<TrackableThunderResponse>> by lazy { MutableLiveData<Event<TrackableThunderResponse>>() }
    val reloadDataEvents: MutableLiveData<Event<ReloadDataEvent>> by lazy { MutableLiveData<Event<ReloadDataEvent>>() }
    val isUserLoggedIn: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val eventQueue: MutableLiveData<Event<Any>> by lazy { MutableLiveData<Event<Any>>() }
    val showOnBoarding: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val user: MutableLiveData<User> by lazy { MutableLiveData<User>() }
    /** The municipalities chosen on the municipality sheet, as handed on to the web pages. */
    val syncState: MutableLiveData<List<*>?> by lazy { MutableLiveData<List<*>?>() }
    val region: MutableLiveData<Region?> by lazy { MutableLiveData<Region?>() }
    private val thunderElements: MutableLiveData<Map<String, ThunderElement>> by lazy { MutableLiveData<Map<String, ThunderElement>>() }
    val config: MutableLiveData<Config> by lazy { MutableLiveData<Config>() }
    val navigationTree: MutableLiveData<NavigationTree> by lazy { MutableLiveData<NavigationTree>() }
    private val title: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    val currentSection: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val refreshEvent: MutableLiveData<Event<Unit>> by lazy { MutableLiveData<Event<Unit>>() }
    /** Told once each time the reader closes the sticky bar. */
    val stickyBarClosed: MutableLiveData<Event<Unit>> by lazy { MutableLiveData<Event<Unit>>() }
    /** Told once each time the page asks to bookmark an article. */
    @JvmField val bookmarkEvent: Lazy<MutableLiveData<Event<Unit>>> = lazy { MutableLiveData<Event<Unit>>() }

    val bookmarks: MutableLiveData<List<String>?> by lazy { MutableLiveData<List<String>?>() }
    val followedSections: MutableLiveData<List<String>?> by lazy { MutableLiveData<List<String>?>() }
    val readArticles: MutableLiveData<List<String>?> by lazy { MutableLiveData<List<String>?>() }
    val navigationEvent: MutableLiveData<Event<Any>> by lazy { MutableLiveData<Event<Any>>() }
    private val appUpdate: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val freeBeerMode: MutableLiveData<Boolean> by lazy { MutableLiveData(configManager.isFreeBeer()) }
    private val shareEvent: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val snackbar: MutableLiveData<Event<SnackbarData>> by lazy { MutableLiveData<Event<SnackbarData>>() }
    private val locationUpdates: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val forceUpdate: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData<Event<Boolean>>() }
    private val isConnected: MutableLiveData<Boolean> by lazy { MutableLiveData(internetConnectionUtils.isConnected(application)) }

    private val _audioLoginConfirmed = MutableLiveData<Event<Unit>>()
    val audioLoginConfirmed: LiveData<Event<Unit>> = _audioLoginConfirmed
    private val _drawerOpen = MutableLiveData<Any>()
    val drawerOpen: LiveData<Any> = _drawerOpen
    private val _dismissDialogEvent = MutableLiveData<Event<Unit>>()
    val dismissDialogEvent: LiveData<Event<Unit>> = _dismissDialogEvent
    private val _selectedPage = MutableLiveData<Any>()
    val selectedPage: LiveData<Any> = _selectedPage
    private val _cmpLaunch = MutableLiveData<Any>()
    val cmpLaunch: LiveData<Any> = _cmpLaunch
    private val _bottomSheet = MutableLiveData<Any>()
    val bottomSheet: LiveData<Any> = _bottomSheet
    private val _screenOpen = MutableLiveData<Any>()
    val screenOpen: LiveData<Any> = _screenOpen
    private val _profileType = MutableLiveData<Any>()
    val profileType: LiveData<Any> = _profileType
    private val _payWallMessage = MutableLiveData<Any>()
    val payWallMessage: LiveData<Any> = _payWallMessage
    private val _pageOpen = MutableLiveData<Any>()
    val pageOpen: LiveData<Any> = _pageOpen
    private val _country = MutableLiveData<CountryModel>()
    val country: LiveData<CountryModel> = _country

    /** Told (once per event) when a full-screen gallery has closed, so the screen's settings apply again. */
    val settingsLive: MutableLiveData<Event<Unit>> = MutableLiveData()

    /** The pages the hosted screens show; a screen observes it while it is shown. */
    val pages: MutableLiveData<List<String>> = MutableLiveData()

    /** The settings screen a deep link named, handed once to the settings screen to open. */
    val deeplinkTab: MutableLiveData<Event<SettingsDeepLink>> = MutableLiveData()

    /** The section an anchor deep link names, handed once to the article it belongs to. */
    val anchorLink: MutableLiveData<Event<AnchorDeepLink>> = MutableLiveData()

    /** The push the app was opened with, handed once to be tracked and opened. */
    val pushNotification: MutableLiveData<Event<PushNotificationTracking>> = MutableLiveData()

    /** Reload events handed on after the connection error screen's own handling (MainActivity). */
    val reloadLive: MutableLiveData<Event<ReloadDataEvent>> by lazy { MutableLiveData<Event<ReloadDataEvent>>() }

    /** The consent given last (the consent manager's result), for the article pages. */
    val consentChanged: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** The article font size the user chose, for the web pages (the font size provider's LiveData). */
    val fontSize: LiveData<Int> get() = (fontChangeManager as FontSizeProvider).getFontSize()

    /** The referring element a web page reports; a web page reloads when it changes to a new one. */
    val referringElement: MutableLiveData<String?> = MutableLiveData()

    /** The content navigated to last, handed once to the web page it opens for referrer tracking. */
    val pageState: MutableLiveData<Event<NavigationPayload>> = MutableLiveData()

    /** Set while MainActivity is recreated (a configuration change) rather than finished. */
    var isRecreating: Boolean = false

    /** The Piano subscription manager, which shows the login and the paywall placements. */
    val subscriptionManager: SubscriptionManager by lazy { GlobalContext.get().get<PianoSubscriptionManager>() }

    init {
        // Config must load before the force-update check reads it.
        viewModelScope.launch {
            loadConfig()
            checkForceUpdate()
        }
        viewModelScope.launch {
            bookmarkManager.addedBookmarks.collect { onBookmarkAdded(it) }
        }
        viewModelScope.launch {
            bookmarkManager.removedBookmarks.collect { onBookmarkRemoved(it) }
        }
        viewModelScope.launch { firstFlowCollector(this@HomeViewModel) }
        viewModelScope.launch { secondFlowCollector(this@HomeViewModel) }
        viewModelScope.launch { thirdFlowCollector(this@HomeViewModel) }
    }

    fun openLogin(showOffer: Boolean, returnToPrevious: Boolean = false, forceOffer: Boolean = false, entryPoint: Int = 1) {
        // In free-beer mode login is never opened; a snackbar explains why instead.
        if (configManager.isFreeBeer()) {
            showSnackbar(SnackbarData(textStringRes = R.string.snackbnar_freebeer))
        } else {
            // && binds tighter than ||, so forceOffer alone is enough to show the offer, whatever
            // showOffer and the customer setting are.
            val offer = showOffer && customerConfigurator.showOfferWithLogin || forceOffer
            eventQueue.postValue(Event(OpenLogin(offer, returnToPrevious, forceOffer, entryPoint)))
        }
    }

    fun openWebView(url: String, title: String?, urlType: URLType, trackingId: String? = null, section: String? = null) {
        eventQueue.postValue(Event(UrlTarget(url, title, urlType, trackingId, section)))
    }

    fun openAccount() {
        eventQueue.postValue(Event(OpenAccount(null)))
    }

    fun checkForceUpdate() {
        forceUpdate.value = Event(configManager.config?.forceUpdate == true)
    }

    /** Aligns the stored profile provider with the configured one; returns true when the provider was switched. */
    suspend fun syncProfileProvider(): Boolean {
        // The stored provider is overwritten with the configured one even when no switch happened;
        // with no config, Piano is stored.
        var switched = true
        if (configManager.config?.general?.profileProvider == ProfileProvider.Piano &&
            userManager.getProfileProvider() == ProfileProvider.C1
        ) {
            // The provider switch is followed by clearing the user, so no user from the old
            // provider stays cached.
            profileManager.switchProvider(getApplication<Application>(), true)
            userManager.clearPreferences()
        } else if (configManager.config?.general?.profileProvider == ProfileProvider.C1 &&
            userManager.getProfileProvider() == ProfileProvider.Piano
        ) {
            profileManager.switchProvider(getApplication<Application>(), false)
            userManager.clearPreferences()
        } else {
            switched = false
        }
        userManager.saveProfileProvider(configManager.config?.general?.profileProvider ?: ProfileProvider.Piano)
        return switched
    }

    suspend fun loadNavigationTree() {
        if (configManager.config == null) {
            configManager.loadConfig()
        }
        val onBoardingEnabled = configManager.config?.general?.onBoarding ?: false
        val onBoardingCount = appPreferencesManager.onBoardingCount
        val onBoardingSubmitted = appPreferencesManager.onBoardingSubmitted
        // The onboarding flag is set by the notification permission screen alone, or by enabled
        // onboarding that was not submitted and was shown fewer than 2 times. For example, count 1
        // shows it and count 2 does not.
        showOnBoarding.value = notificationPermissionManager.shouldShowPermissionScreen ||
            (onBoardingEnabled && !onBoardingSubmitted && onBoardingCount < 2)
        val currentUser = user.value
        // The user's country wins over their default country; with no user both stay null.
        val userCountry = currentUser?.country ?: currentUser?.defaultCountry
        val userRegion = currentUser?.region
        navigationTree.value = baumService.loadNavigationTree(userCountry, userRegion)
    }

    suspend fun loadConfig() {
        config.value = configManager.loadConfig()
    }

    /**
     * With [excludePayWall] all pay wall entries are dropped; otherwise, if any pay wall entry exists,
     * only the pay wall entries are kept.
     */
    fun filterThunderElements(
        elements: LinkedHashMap<String, ThunderElement>,
        excludePayWall: Boolean
    ): Map<String, ThunderElement> {
        // loadThunderElements always passes true, so there only non-pay-wall entries survive.
        if (excludePayWall) {
            return elements.filterValues { it != ThunderElement.PayWall }
        }
        if (elements.none { it.value == ThunderElement.PayWall }) {
            return elements
        }
        return elements.filterValues { it == ThunderElement.PayWall }
    }

    /** Hands the current bookmarks out again, so a web page shown again marks them anew. */
    fun updateBookmarks() {
        bookmarks.value = bookmarks.value
    }

    /**
     * The added list is built only when bookmarks were already loaded; while bookmarks is null the
     * id is not recorded. The same id is also moved out of followedSections.
     */
    fun onBookmarkAdded(id: String) {
        val current = bookmarks.value
        if (current != null && !current.contains(id)) {
            bookmarks.value = bookmarks.value?.toMutableList()?.apply { add(id) }
        }
        if (followedSections.value?.contains(id) == true) {
            followedSections.value = followedSections.value?.toMutableList()?.apply { remove(id) }
        }
    }

    /**
     * This mirrors onBookmarkAdded: the id leaves bookmarks and is appended to followedSections,
     * but only if that list is already loaded and does not hold it.
     */
    fun onBookmarkRemoved(id: String) {
        if (bookmarks.value?.contains(id) == true) {
            bookmarks.value = bookmarks.value?.toMutableList()?.apply { remove(id) }
        }
        val removed = followedSections.value
        if (removed != null && !removed.contains(id)) {
            followedSections.value = followedSections.value?.toMutableList()?.apply { add(id) }
        }
    }

    /**
     * The section from the saved state is used only when none is set yet, so a section chosen in
     * this process is never overwritten by the restored one.
     */
    fun restoreCurrentSection() {
        if (currentSection.value == null) {
            val section = savedStateHandle.get<String>("current_section")
            if (section != null) {
                currentSection.value = section
            }
        }
    }

    /** Parses "key:element" entries, skipping those that name no known [ThunderElement]. */
    fun parseThunderElements(entries: List<String>): LinkedHashMap<String, ThunderElement> {
        // An entry is kept when it contains any element value, case-sensitively, and the text
        // after the first ':' names an element. The lookup below uses that text, and the text before
        // it becomes the key. A later duplicate key replaces the earlier one but keeps its
        // original position.
        val validEntries = entries.filter { entry ->
            ThunderElement.values().any { element -> entry.contains(element.value, false) } &&
                ThunderElement.fromValue(entry.substringAfter(':')) != null
        }
        val elements = LinkedHashMap<String, ThunderElement>()
        validEntries.associateTo(elements) { entry ->
            entry.substringBefore(':') to ThunderElement.fromValue(entry.substringAfter(':'))!!
        }
        return elements
    }

    fun reloadData(reloadDataEvent: ReloadDataEvent) {
        reloadDataEvents.value = Event(reloadDataEvent)
    }

    fun requireLogin(user: User?, loginOpener: ActivityHolder) {
        // Free-beer mode counts as signed in, so audio is confirmed without a login.
        val signedIn = user?.signedIn == true
        if (!signedIn && !configManager.isFreeBeer()) {
            val actionText = getApplication<VampApp>().getString(R.string.snackbar_audio_login_action)
            showSnackbar(
                SnackbarData(
                    textStringRes = R.string.snackbar_audio_login_message,
                    followUpActionText = actionText,
                    hasFollowUpAction = true,
                    loginAction = loginOpener
                )
            )
        } else {
            _audioLoginConfirmed.postValue(Event(Unit))
        }
    }

    /**
     * Cancellation is ignored so coroutines that are torn down show no error snackbar; airplane
     * mode picks the connection message.
     */
    fun handleError(e: Exception) {
        if (e is CancellationException) {
            return
        }
        if (airPlaneMode.isAirplaneModeOn) {
            showSnackbar(SnackbarData(textStringRes = R.string.internet_connection_error))
        } else {
            showSnackbar(SnackbarData(textStringRes = R.string.service_error))
        }
    }

    /** A screen opened or the start's loading ended: the activity decides again whether in-app messages may show. */
    fun onScreenOpen() {
        _screenOpen.value = Event(Unit)
    }

    fun requestRefresh() {
        refreshEvent.postValue(Event(Unit))
    }

    fun closeStickyBar() {
        stickyBarClosed.value = Event(Unit)
    }

    /**
     * A session check that fails with SessionExpiredException or a WebServiceException with status
     * 404 is treated as an expired session. Every other exception is rethrown, and then the
     * profile sync at the end is skipped.
     */
    suspend fun checkUserSession() {
        if (profileManager.isLoggedIn()) {
            val trace = PerformanceTrace(Performance.Event.CheckUserSession)
            trace.start()
            try {
                profileManager.checkSession()
                trace.stop()
                loadUser()
            } catch (e: Exception) {
                if (e is SessionExpiredException) {
                    handleSessionExpired(e)
                } else {
                    // A 404 from the web service means the same as an expired session here; any
                    // other status propagates.
                    if (e !is WebServiceException || e.status != 404) {
                        throw e
                    }
                    handleSessionExpired(e)
                }
            }
        } else {
            loadUser()
        }
        profileManager.syncProfile()
    }

    fun loadThunderElements() {
        viewModelScope.launch(coroutineDispatchers.io) {
            val elements = parseThunderElements(profileManager.getTrackIds(null))
            thunderElements.postValue(filterThunderElements(elements, true))
        }
    }

    fun openNavigation(navigationPayload: NavigationPayload?) {
        navigationPayload?.let { pageState.postValue(Event(it)) }
        eventQueue.postValue(Event(OpenNavigation(null, navigationPayload)))
        appRatingManager.reviewPending = true
    }

    fun openDeepLink(url: String) {
        eventQueue.postValue(Event(OpenNavigation(url, null)))
        appRatingManager.reviewPending = true
    }

    fun showPayWall(
        payWall: PayWall? = null,
        audioPlayerState: AudioPlayerState? = null,
        closeOnSuccess: Boolean = false,
        entryPoint: Int = 1
    ) {
        if (configManager.isFreeBeer()) {
            showSnackbar(SnackbarData(textStringRes = R.string.snackbnar_freebeer))
            return
        }
        eventQueue.postValue(Event(PayWallAction(payWall, audioPlayerState, closeOnSuccess, entryPoint)))
    }

    fun openUrl(url: String) {
        eventQueue.postValue(Event(UrlEvent(url)))
    }

    /**
     * Playback is stopped on the main dispatcher before logout. A failing remote logout is
     * swallowed so the local user is always cleared. The session is then re-initialized with
     * isRetry false, which restarts the retry budget.
     */
    suspend fun handleSessionExpired(exception: Exception) {
        withContext(coroutineDispatchers.main) {
            playbackServiceRepository.stopPlayback()
        }
        try {
            profileManager.logout(getApplication<Application>())
        } catch (e: Exception) {
            // the local user is reset even if the remote logout fails
        }
        userManager.clearPreferences()
        error.value = exception
        status.value = Status.Error
        refreshUserSession(false)
        Timber.tag("Logout").i("resetUser, Success")
    }

    fun setTitle(s: String?) {
        title.value = s
    }

    fun setCurrentSection(section: String?) {
        if (section != null) {
            // The section is kept in the saved state so restoreCurrentSection can bring it back
            // after process death; null is ignored and never clears it.
            savedStateHandle["current_section"] = section
            currentSection.value = section
        }
    }

    /** The URL of the article the article pager shows; MainActivity looks its web view up by it. */
    val currentArticleUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun setCurrentArticleUrl(url: String) {
        currentArticleUrl.value = url
    }

    fun shareText(activity: Activity, text: String?, title: String?) {
        // An empty chooser title is used when none is given. A failure to start the chooser shows
        // the service error snackbar, and the share is reported to the rating manager either way.
        val chooserTitle = title ?: ""
        val onShareFailed = { showSnackbar(SnackbarData(textStringRes = R.string.service_error)) }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TITLE, chooserTitle)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle))
        } catch (e: Exception) {
            onShareFailed()
        }
        viewModelScope.launch(coroutineDispatchers.io) {
            appRatingManager.prepareReviewInfo()
        }
    }

    fun openMunicipality(openingSource: MunicipalityTrackingType) {
        eventQueue.postValue(Event(TrackingEvent(openingSource)))
    }

    fun showSnackbar(snackbarData: SnackbarData?) {
        if (snackbarData != null) {
            snackbar.value = Event(snackbarData)
        }
    }

    /**
     * The country is published on every call. Reloading runs only when forced, or when config,
     * profile init, navigation tree or user is still missing. The reload (DataReloadRetry) runs
     * on main because it sets LiveData values, and it leaves the status Idle.
     */
    fun refreshData(force: Boolean = true, snackbarData: SnackbarData? = null) {
        _country.postValue(userManager.getCountry())
        val loaded = configManager.config != null && profileManager.isInitialized() &&
            navigationTree.value != null && user.value != null
        if (force || !loaded) {
            status.value = Status.Loading
            viewModelScope.launch(coroutineDispatchers.main) {
                DataReloadRetry(this@HomeViewModel, snackbarData).run()
            }
        }
    }

    fun toggleBookmark(activity: Activity?, articleId: String) {
        viewModelScope.launch(coroutineDispatchers.io) {
            bookmarkToggleJob(this@HomeViewModel, articleId, activity!!)
        }
    }

    suspend fun checkForUpdate(activity: MainActivity): Boolean {
        val context: Context = activity
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The continuation is resumed from exactly one of the two listeners, so the call never
        // hangs; a failed lookup becomes null and counts as "no update available".
        val appUpdateInfo = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            appUpdateInfoTask.addOnSuccessListener { continuation.resume(it) }
            appUpdateInfoTask.addOnFailureListener { continuation.resume(null) }
        }
        return appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
    }

    fun markArticleRead(id: String) {
        val loggedIn = profileManager.isLoggedIn()
        userManager.addReadArticle(id, loggedIn)
        user.value?.addReadArticle(id)
        // readArticles stays null until loadUser fills it, so before then the id reaches only the
        // repository and the user object.
        readArticles.value = readArticles.value?.toMutableList()?.apply { add(id) }
    }

    fun openSettings() {
        navigationEvent.value = Event(OpenSettings)
    }

    fun dismissDialog() {
        _dismissDialogEvent.value = Event(Unit)
    }

    /** Initializes the profile session; a retryable failure is retried once after two seconds. */
    suspend fun refreshUserSession(isRetry: Boolean) {
        if (configManager.isFreeBeer() || profileManager.isInitialized()) {
            checkUserSession()
            return
        }
        val result = profileManager.initialize(getApplication<Application>())
        if (result is ProfileInitResult.Success) {
            checkUserSession()
            return
        }
        if (result !is ProfileInitResult.Retryable) {
            if (result is ProfileInitResult.Failed) {
                error.value = result.error
                status.value = Status.Idle
            }
            return
        }
        if (isRetry) {
            throw result.error
        }
        delay(2000L)
        refreshUserSession(true)
    }

    /**
     * Stores the region for the user (its code as a user property) and makes it the selected
     * region (SetRegionCoroutine), on the main thread since it sets the LiveData values.
     */
    suspend fun saveRegion(regionCode: String, region: Region) {
        withContext(coroutineDispatchers.main) {
            @Suppress("UNCHECKED_CAST")
            (SetRegionCoroutine(this@HomeViewModel, regionCode, region, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
        }
    }

    fun changeCountry(newCountry: CountryModel) {
        viewModelScope.launch(coroutineDispatchers.io) {
            userManager.saveCountry(newCountry)
            _country.postValue(newCountry)
        }
    }

    fun requestLogin(trackingEvent: PlaybackStatus?, immediate: Boolean) {
        // A deferred login only sets loginPending here; the tracking event is sent only when the
        // login screen opens right away.
        if (customerConfigurator.deferLogin && !immediate) {
            loginPending = true
        } else {
            trackingEvent?.let { trackingManager.trackRegistrationPrompt(it) }
            // An immediate request forces the offer and passes showOffer false. A non-deferred,
            // non-immediate request offers only if the customer setting allows it.
            openLogin(!immediate, forceOffer = immediate, entryPoint = 2)
        }
    }

    suspend fun loadUser() {
        val trace = PerformanceTrace(Performance.Event.LoadUser)
        trace.start()
        try {
            val loadedUser = profileManager.loadUser()
            // A region without a key is treated as no region.
            region.value = if (loadedUser.region?.key != null) loadedUser.region else null
            customerConfigurator.setUserId(loadedUser.userId)
            bookmarks.value = loadedUser.bookmarks.toList()
            readArticles.value = loadedUser.readArticles
            // A user without a country keeps the stored one, which is written back so both stay in
            // step.
            val userCountry = loadedUser.country ?: userManager.getCountry()
            userManager.saveCountry(userCountry)
            user.value = loadedUser
        } catch (e: CancellationException) {
            status.value = Status.Idle
        } catch (e: Exception) {
            error.value = e
            status.value = Status.Error
        }
        // The trace is stopped on every exit path except a non-Exception throwable.
        trace.stop()
    }

    /** Logs the user out (LogoutAction); with [notifyOnSuccess] the home screen starts again afterwards. */
    fun logout(notifyOnSuccess: Boolean = true) {
        viewModelScope.launch { LogoutAction(this@HomeViewModel, notifyOnSuccess).run() }
    }

    /** Switches the user's country (SetCountryAction), which reloads the navigation for it. */
    fun setCountry(country: CountryModel) {
        viewModelScope.launch { SetCountryAction(this@HomeViewModel, country)() }
    }

    /** Told once whether the onboarding is to open before the home screen loads its content. */
    val onboardingEvent: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData<Event<Boolean>>() }

    /** The tracking service the screens report their interactions to. */
    fun analyticsService(): TrackingManager = trackingManager

    /** The side menu's button was tapped; told to the observers of [drawerOpen]. */
    fun onMenuClicked() {
        _drawerOpen.value = Unit
    }

    /** Opens the user's region page, or the region selection while none is chosen, reached from [openingSource]. */
    fun selectRegion(openingSource: MunicipalityTrackingType) {
        eventQueue.postValue(Event(TrackingStateEvent(false, openingSource)))
    }

    /** Drops the navigation waiting to be carried out, before MainActivity carries out another. */
    fun resetNavigation() {
        pendingNavigationPayload = null
        navigationHandled = false
    }

    /** Loads the app's state for MainActivity: the config, the force-update flag, the profile provider. */
    fun fetchAppState(@Suppress("UNUSED_PARAMETER") activity: MainActivity) {
        viewModelScope.launch { SessionRefreshAction(this@HomeViewModel).run() }
    }

    fun logout() {
        viewModelScope.launch { LogoutAction(this@HomeViewModel, false).run() }
    }

    /** Hands the consent manager's last result on to the article pages. */
    fun refreshConsentState() {
        consentChanged.postValue(Event(cmpManager.lastResult))
    }

    /** A paywall for a user who is not signed in: the registration prompt is tracked and the login opened. */
    fun showAnonymousPayWall(tracker: PlaybackStatus, fromSubdepartment: Boolean) {
        trackingManager.trackRegistrationPrompt(tracker)
        openLogin(true, returnToPrevious = fromSubdepartment)
    }

    /** A value picked on another screen (PickerEvent); the settings screen reloads the user on a changed name. */
    val pickerEvent: MutableLiveData<PickerEvent> by lazy { MutableLiveData<PickerEvent>() }

    /** Loads the user again (loadUser), so the screens observing [user] show the changed profile. */
    fun reloadUser() {
        viewModelScope.launch { loadUser() }
    }

    /**
     * The flavor selector's default entry: the app keeps the flavor and environment it was built
     * with, and its data is loaded afresh for them.
     */
    fun usePlatformBuild() {
        refreshData(true)
    }
}
