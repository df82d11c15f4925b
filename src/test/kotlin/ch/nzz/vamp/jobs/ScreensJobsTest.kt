/*
 * Checks the app's own screens around the web content, from a Robolectric start against a shared
 * test backend. It covers the connection error screen and its retry in three cases, page-view and
 * event tracking, the review prompt, the feedback dialog and the update dialog. Pages and error
 * screens are found by walking every fragment manager recursively, because they sit in nested
 * hosts, and only resumed ones count as shown. Failures are made on the backend's side through
 * server.unavailable, which each test that sets it clears again in `finally`, so later tests in
 * the class get a working backend. Play services that can't be reached here are replaced with the
 * Play libraries' own fakes: one through reflection, one through a Robolectric shadow.
 */
package ch.nzz.vamp.jobs

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import ch.nzz.vamp.views.UpdateAvailableDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.feedback.FeedbackDialogFragment
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.config.AppPreferencesManager
import app.config.FlavorSettingsStore
import app.rating.InAppReviewManager
import app.tracking.TrackingManager
import com.google.android.play.core.review.testing.FakeReviewManager
import app.tracking.TrackingManager2
import app.actions.HomeViewModel
import app.profile.ProfileManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.net.URLDecoder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner
import java.time.Duration

/** Jobs of the app's own screens around the content: the connection error screen and its reload. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreensJobsTest {

    companion object {
        /**
         * Set once in startBackend and shared by every test in the class.
         */
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    /**
     * The application object, used to build the Play libraries' fakes.
     */
    private val app = RuntimeEnvironment.getApplication()
    @After
    fun stopApp() = stopKoin()

    /**
     * Pre-order flattening of a manager's fragments and all their child fragments. A host holding
     * [Home, Page] becomes [host, Home, Page].
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The first resumed WebViewFragment that has a WebView, at any nesting depth.
     */
    private fun shownPage(activity: MainActivity) =
        fragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().firstOrNull { it.isResumed && it.getWebView() != null }

    /**
     * Null while no resumed error screen exists, which the retry checks rely on.
     */
    private fun errorScreen(activity: MainActivity) =
        fragments(activity.supportFragmentManager).filterIsInstance<InternetConnectionErrorFragment>().firstOrNull { it.isResumed }

    /** What the WebView reports when the page's host can't be reached (no connection). */
    private fun reportNoConnection(page: WebViewFragment) {
        val webView = page.getWebView()!!
        // A main-frame GET for the page's own URL, so the client treats the failure as the page's
        // and not a sub-resource's.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(page.getUrl())
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // An error carrying the description of an unresolved host name, as when there is no
        // connection.
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The client's error callback is called directly, since no real network request fails in
        // Robolectric.
        webView.webViewClient.onReceivedError(webView, request, error)
        // the client waits a second before it reacts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun withoutConnectionTheErrorScreenShowsAndReloadReturnsToThePage() {
        val activity = AppStart.launchHome().get()
        // idleUntil's result is dropped and the page is looked up again. checkNotNull fails with
        // "no page shown" if none appeared.
        val page = checkNotNull(AppStart.idleUntil { shownPage(activity) != null }.let { shownPage(activity) }) { "no page shown" }
        // Kept to check that the retry returns to the same page.
        val url = page.getUrl()

        reportNoConnection(page)
        assertTrue("error screen not shown", AppStart.idleUntil { errorScreen(activity) != null })
        // The error screen is a navigation destination, not an overlay.
        assertEquals(R.id.internetConnectionErrorFragment, activity.getNavController()!!.currentDestination!!.id)

        errorScreen(activity)!!.requireView().findViewById<View>(R.id.refreshButton)!!.performClick()
        assertTrue("error screen still shown", AppStart.idleUntil { errorScreen(activity) == null })
        assertTrue("page not shown again", AppStart.idleUntil { shownPage(activity) != null })
        assertEquals(url, shownPage(activity)!!.getUrl())
        // The home tabs are built again after the reload.
        assertTrue(AppStart.idleUntil { AppStart.homeTabs(activity).contains("\"Startseite\"") })
    }

    @Test
    fun aReloadWithoutTheAccountServiceShowsTheErrorScreenAndItsRetryEndsOnHome() {
        val activity = AppStart.launchWithProfile()
        val home = activity.mainViewModel as HomeViewModel
        val profiles = GlobalContext.get().get<ProfileManager>()
        // Login is a suspend call, so it is launched in the view model's scope on the paused main
        // looper.
        home.viewModelScope.launch { profiles.login(null, "leser@backend.test", "geheim", false) }
        assertTrue("not signed in", AppStart.idleUntil { profiles.isLoggedIn() })
        // the reload checks the reader's session with the account service, which answers nothing
        server.unavailable = listOf("/c1/auth/")
        // The `finally` clears the list even if an assertion fails, so later tests reach the
        // backend.
        try {
            home.refreshData()
            // the reload waits a second before it reports the failure
            assertTrue("error screen not shown", AppStart.idleUntil {
                // Each poll advances the clock 100 ms, so the reload's one-second delay before it
                // reports the failure can pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                errorScreen(activity) != null
            })
            // The backend answers again before the retry is pressed.
            server.unavailable = emptyList()
            // Only requests sent after this count are checked, since the shared server keeps every
            // earlier one.
            val before = server.requests.size
            errorScreen(activity)!!.requireView().findViewById<View>(R.id.refreshButton)!!.performClick()
            assertTrue("error screen still shown", AppStart.idleUntil { errorScreen(activity) == null })
            AppStart.settle(server)
            // The retry must have checked the session with the account service again.
            assertTrue("nothing reloaded", server.requests.drop(before).any { it.path.startsWith("/c1/auth/session/") })
            assertEquals(null, errorScreen(activity))
            assertEquals(R.id.homeFragment, activity.getNavController()!!.currentDestination!!.id)
            assertEquals(true, home.user.value?.signedIn)
        } finally {
            server.unavailable = emptyList()
        }
    }

    @Test
    fun startedWithTheConnectorDownTheErrorScreensRetryEndsOnHomeOnceItIsBack() {
        // the connector answers nothing at the start: the guest's device gets no tracking id
        server.unavailable = listOf("/c1/")
        try {
            AppStart.returningReader()
            // The activity is built directly here, not through launchHome, and its start runs
            // while the connector is down.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Advances the paused clock 100 ms each time it is called inside a poll.
            val clock = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            assertTrue("error screen not shown", AppStart.idleUntil { clock(); errorScreen(activity) != null })
            server.unavailable = emptyList()
            errorScreen(activity)!!.requireView().findViewById<View>(R.id.refreshButton)!!.performClick()
            // a failed reload would bring the screen back a second later
            AppStart.idleUntil(5000) { clock(); false }
            assertEquals(null, errorScreen(activity))
            assertEquals(R.id.homeFragment, activity.getNavController()!!.currentDestination!!.id)
            assertTrue(AppStart.homeTabs(activity).contains("\"Startseite\""))
        } finally {
            server.unavailable = emptyList()
        }
    }

    /**
     * URL-decoded query plus body, so one search covers values sent either way. A query with
     * heading%22%3A%22Liestal+baut decodes to heading":"Liestal baut.
     */
    private fun decoded(request: BackendServer.Request) =
        URLDecoder.decode(request.query.orEmpty(), "UTF-8") + " " + request.body

    @Test
    fun aLoadedPageIsTrackedAsAPageViewWithItsValues() {
        val activity = AppStart.launchHome().get()
        val page = checkNotNull(AppStart.idleUntil { shownPage(activity) != null }.let { shownPage(activity) }) { "no page shown" }
        // the page reports that it is loaded, with its metadata
        AppStart.bridge(page).postMessage("""{"type":"pageLoaded","payload":{"metadata":{"title":"Liestal baut","url":"/region/liestal/ld.1.200",
            "nzzId":"ld.1.200","channel":"Region"}}}""")
        assertTrue("no page view tracked", AppStart.idleUntil {
            server.requests.any { decoded(it).contains("pageview") && decoded(it).contains("Liestal baut") }
        })
        val tracked = decoded(server.requests.last { decoded(it).contains("pageview") && decoded(it).contains("Liestal baut") })
            .replace("\\/", "/")
        // Besides the page's own values, doc_type and site are expected too, though the page's
        // metadata does not send them.
        for (value in listOf(""""action":"pageview"""", """"doc_type":"section"""", """"heading":"Liestal baut"""",
                """"content_id":"/region/liestal/ld.1.200"""", """"cms_id":"ld.1.200"""", """"channel":"Region"""", """"site":"blz"""")) {
            // A failure names the missing pair and shows the whole tracked text.
            assertTrue("$value in $tracked", tracked.contains(value))
        }
    }

    @Test
    fun anEventIsHandedToTheShownPageWithItsNameAndValues() {
        val activity = AppStart.launchHome().get()
        val page = checkNotNull(AppStart.idleUntil { shownPage(activity) != null }.let { shownPage(activity) }) { "no page shown" }
        // the page reports that it is drawn: it becomes the screen that events are tracked against
        AppStart.bridge(page).postMessage("""{"type":"closeLoadingSpinner","payload":{}}""")
        val tracking = GlobalContext.get().get<TrackingManager>() as TrackingManager2
        // Identity comparison: the tracker must be this very fragment.
        assertTrue("page not attached", AppStart.idleUntil { tracking.tracker === page })

        tracking.trackShare("ld.1.200", "Liestal baut", true, "")
        val webView = shadowOf(page.getWebView() as WebView)
        // Events reach the page as JavaScript. The shadow keeps the last script the WebView
        // evaluated.
        assertTrue("event not handed to the page", AppStart.idleUntil { webView.lastEvaluatedJavascript?.contains("Social Media Interaction") == true })
        val script = webView.lastEvaluatedJavascript
        // The event is pushed onto the page's window.digitalData.event list.
        assertTrue(script, script.contains("window.digitalData.event.push("))
        assertTrue(script, script.contains("\"eventAction\":\"share\""))
        assertTrue(script, script.contains("\"componentID\":\"ld.1.200\""))
        assertTrue(script, script.contains("\"subCategory3\":\"toolbar\""))
    }

    @Test
    fun theReviewPromptShowsOnceTheAppWasOpenedOftenEnough() {
        // The cast gives access to putInt and the raw preferences that the checks below read.
        val store = GlobalContext.get().get<AppPreferencesManager>() as FlavorSettingsStore
        // the Play store's review service can't be had: the review library's own fake stands in for it
        val review = GlobalContext.get().get<InAppReviewManager>()
        // Replaces the private reviewManager field by reflection. A renamed field makes
        // getDeclaredField throw.
        InAppReviewManager::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }.set(review, FakeReviewManager(app))
        // the config asks for 5 app starts (general.json: appReviewFlow); this start is the 4th
        store.putInt(4, "appOpensCount")
        AppStart.launchHome().get()
        assertTrue(AppStart.idleUntil { true })
        // One more second on the paused clock, so a prompt that was due would have been recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 0 is the default, so any recorded showing fails here.
        assertEquals("prompt shown too early", 0L, store.preferences.getLong("lastShownAppRating", 0))

        // the 5th start: reaching the home screen shows the prompt
        store.putInt(5, "appOpensCount")
        AppStart.launchHome()
        // A non-zero value means the prompt was recorded as shown.
        assertTrue("review prompt not shown", AppStart.idleUntil { store.preferences.getLong("lastShownAppRating", 0) > 0 })
    }

    @Test
    fun theFeedbackDialogTakesARatingAndATextAndTracksThem() {
        val activity = AppStart.launchHome().get()
        val page = checkNotNull(AppStart.idleUntil { shownPage(activity) != null }.let { shownPage(activity) }) { "no page shown" }
        // the backend's data asks readers of ld.1.300 for feedback (the conversion element "umfrage")
        AppStart.bridge(page).postMessage("""{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.1.300","url":"/region/ld.1.300","title":"Umfrage"}}}""")
        var dialog: FeedbackDialogFragment? = null
        assertTrue("no feedback dialog", AppStart.idleUntil {
            // Null while no fragment has the tag. The cast throws if the tag belongs to another
            // type.
            dialog = activity.supportFragmentManager.findFragmentByTag("FeedbackBottomSheet") as FeedbackDialogFragment?
            dialog?.view != null
        })
        val view = dialog!!.requireView()
        val confirm = view.findViewById<View>(R.id.confirmButton)!!
        assertTrue(AppStart.idleUntil { view.findViewById<ViewGroup>(R.id.optionsContainer)!!.childCount == 3 })
        // The confirm button stays disabled until an option is picked.
        assertFalse("confirmable without a rating", confirm.isEnabled)

        // Picks the third option, which is tracked with the value "3".
        view.findViewById<ViewGroup>(R.id.optionsContainer)!!.getChildAt(2).performClick()
        // The result is not asserted: the tracked event below is the check.
        AppStart.idleUntil { confirm.isEnabled }
        val tracking = GlobalContext.get().get<TrackingManager>() as TrackingManager2
        // the tracking manager queues each event for the shown page (its script's answer, which ends the queue's head, never comes here)
        fun tracked(action: String) = tracking.pendingObjects.firstOrNull { it.event.eventInfo.eventAction == action }?.event?.eventInfo
        confirm.performClick()
        assertTrue("rating not tracked", AppStart.idleUntil { tracked("feedback1") != null })
        assertEquals("3", tracked("feedback1")!!.eventValue)
        // The event is attributed to the conversion element, not to the article.
        assertEquals("umfrage", tracked("feedback1")!!.componentID)

        // After the rating, the same dialog shows the text field for the second step.
        assertTrue(AppStart.idleUntil { view.findViewById<View>(R.id.feedbackEditText)!!.isShown })
        view.findViewById<EditText>(R.id.feedbackEditText)!!.setText("Mehr Lokales")
        confirm.performClick()
        assertTrue("text not tracked", AppStart.idleUntil { tracked("feedback2") != null })
        assertEquals("Mehr Lokales", tracked("feedback2")!!.eventValue)
        // the dialog closes with the element's thanks
        assertTrue(AppStart.idleUntil { dialog!!.isRemoving || !dialog!!.isAdded })
        // The thanks text is searched across the whole window.
        assertTrue(AppStart.idleUntil { AppStart.tree(activity.window.decorView).contains("Danke für Ihre Meinung!") })
    }

    /** Play's update service can't be had: the update library's own fake answers for it. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayUpdateService {
        companion object {
            /**
             * Must be set before the app starts, or create throws because the lateinit field is
             * not initialised.
             */
            lateinit var manager: AppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    @Test
    @Config(shadows = [PlayUpdateService::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun anAvailableUpdateShowsTheUpdateDialogAndAcceptingOpensTheStore() {
        // The fake reports an update as available.
        PlayUpdateService.manager = FakeAppUpdateManager(app).apply { setUpdateAvailable(999) }
        // the config asks the app to check for updates (forceUpdateAndroid)
        val forceUpdate = File(BackendTestSupport.dataDir, "remote-config/forceUpdateAndroid.json")
        forceUpdate.writeText("true")
        try {
            val activity = AppStart.launchHome().get()
            var dialog: UpdateAvailableDialog? = null
            assertTrue("no update dialog", AppStart.idleUntil {
                dialog = fragments(activity.supportFragmentManager).filterIsInstance<UpdateAvailableDialog>().firstOrNull { it.isResumed }
                dialog != null
            })
            (dialog!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val started = shadowOf(activity).nextStartedActivity
            // Accepting opens the Play store page for this app's package.
            assertEquals("market://details?id=" + activity.packageName, started.dataString)
        } finally {
            forceUpdate.writeText("false")
        }
    }
}
