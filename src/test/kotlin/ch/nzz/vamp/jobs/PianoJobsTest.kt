package ch.nzz.vamp.jobs

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import app.actions.HomeViewModel
import app.profile.PianoSubscriptionManager
import app.profile.ProfileManager
import app.webview.JsBridge
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.home.HomeFragment
import home.navigation.DeepLinkHandler
import io.fenteno.ext.Fenteno
import io.fenteno.views.template.PLYTemplateView
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/** Piano as the profile provider (the data set with backend-piano over it: its config and piano.json), from the app's start. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PianoJobsTest {

    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend(BackendTestSupport.dataWith("backend-piano"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    /** A fresh process: the Piano SDKs and Fenteno are not set up yet. */
    @Before
    fun freshSdks() {
        m7.h_2.c = null
        qi.f_2.g = null
        Fenteno.apiKey = null
    }

    @After
    fun stopApp() = stopKoin()

    private val piano get() = GlobalContext.get().get<PianoSubscriptionManager>()

    private fun home(activity: MainActivity) = activity.mainViewModel as HomeViewModel

    /** Taps the side menu's login button and answers the Piano ID sign-in screen it opens with [answer]. */
    private fun answerSignIn(activity: MainActivity, answer: () -> Pair<Int, android.content.Intent>) {
        activity.window.decorView.findViewById<Button>(R.id.sideMenuLoginButton)!!.performClick()
        var started: android.content.Intent? = null
        check(AppStart.idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }) { "no sign-in screen" }
        assertEquals("io.piano.android.id.SIGN_IN", started!!.action)
        val (code, data) = answer()
        shadowOf(activity).receiveResult(started, code, data)
    }

    private fun signIn(activity: MainActivity) {
        answerSignIn(activity) { vi.e_2.answer("leser@backend.test", "geheim") }
        check(AppStart.idleUntil { home(activity).user.value?.signedIn == true }) { "not signed in: ${home(activity).error.value}" }
    }

    @Test
    fun theStartShowsTheNavigationAndSetsPianoUp() {
        AppStart.launchWithProfile(ProfileProvider.Piano)
        assertTrue(piano.isReady())
        assertEquals("fenteno-key", Fenteno.apiKey)
        assertEquals("piano-aid", m7.h_2.c!!.aid)
        assertEquals("http://backend.test/piano/composer/", qi.f_2.g!!.options.a)
        assertTrue(server.requests.any { it.path == "/baum" })
    }

    @Test
    fun signInThroughPianoIdLoadsTheUserAndACancelledOneStaysSignedOut() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        // the reader cancels the sign-in screen, then Piano ID refuses a wrong password
        answerSignIn(activity) { Activity.RESULT_CANCELED to android.content.Intent() }
        answerSignIn(activity) { vi.e_2.answer("leser@backend.test", "falsch") }
        AppStart.idleUntil(1500) { false }
        assertFalse(piano.isSignedIn())
        assertEquals(false, home(activity).user.value?.signedIn)

        signIn(activity)
        val user = home(activity).user.value!!
        assertEquals("Lea", user.firstName)
        assertEquals("leser@backend.test", user.email)
        assertEquals(listOf("RES1"), user.pianoAccessList)
        assertFalse(Fenteno.isAnonymous())
        assertTrue(server.requests.any { it.method == "GET" && it.path == "/piano/id/api/v1/identity/userinfo" })
    }

    /** The home page's web view and its bridge to the app. */
    private fun bridge(activity: MainActivity): JsBridge {
        AppStart.settle(server)
        val homeFragment = DeepLinkHandler.findHomeFragment(activity) as HomeFragment
        var page: WebViewFragment? = null
        check(AppStart.idleUntil {
            page = homeFragment.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull {
                shadowOf(it.getWebView() as WebView).lastLoadedUrl?.startsWith("http://backend.test/web/startseite") == true
            }
            page != null
        }) { "home page not loaded" }
        return shadowOf(page!!.getWebView() as WebView).getJavascriptInterface("ReactNativeWebView") as JsBridge
    }

    @Test
    fun anArticlesExperienceShowsTheFentenoPaywallAndClosingHidesIt() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        // the page tells the app which article it shows, with its Piano metadata; the backend's composer data gives ld.1.200 a paywall placement
        bridge(activity).postMessage("""{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.1.200","url":"/region/ld.1.200",
            "title":"Hinter der Schranke","piano":{"tags":"region","customVariables":{"ressort":"region"}}}}}""")
        val container = activity.binding.fentenoPaywallContainer
        assertTrue("no paywall", AppStart.idleUntil { container.childCount > 0 })
        assertTrue(container.getChildAt(0) is PLYTemplateView)
        assertEquals("abo-paywall", piano.placementId)
        val sent = server.requests.last { it.path == "/piano/composer/xbuilder/experience/executeMobile" }.body
        assertTrue(sent, sent.contains("url=%2Fregion%2Fld.1.200") && sent.contains("tags=region"))

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("the paywall stays", AppStart.idleUntil { container.childCount == 0 })
    }

    @Test
    fun theProfileSendsTheCountryRefreshesTheTokenAndLogsOut() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        val home = home(activity)
        signIn(activity)
        val credentials = GlobalContext.get().get<app.profile.EncryptedPrefsStore>()
        val before = credentials.loadToken()!!.a

        home.viewModelScope.launch { GlobalContext.get().get<ProfileManager>().checkSession() }
        assertTrue("no new token", AppStart.idleUntil { credentials.loadToken()?.a.let { it != null && it != before } })

        home.setCountry(CountryModel.DE)
        assertTrue("the country is not sent", AppStart.idleUntil {
            server.requests.any { it.method == "PUT" && it.path.endsWith("/identity/userinfo") && it.body.contains("\"account_userCountryPreference\":\"DE\"") }
        })

        home.logout(true)
        assertTrue("still signed in", AppStart.idleUntil { home.user.value?.signedIn == false })
        assertFalse(piano.isSignedIn())
        assertTrue(server.requests.any { it.path == "/piano/id/api/v1/identity/logout" })
        assertEquals(R.string.snackbar_logout, home.snackbar.value?.content?.textStringRes)
    }
}
