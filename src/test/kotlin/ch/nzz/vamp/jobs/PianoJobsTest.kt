/*
 * Drives the whole app under Robolectric against one test backend that carries the Piano data set,
 * and launches every test with Piano as the profile provider. Each test first clears the SDKs'
 * static setup and then launches through AppStart. It taps views or calls the view model, then
 * polls with AppStart.idleUntil until the UI, the view model or the backend's recorded requests
 * show the expected effect. Sign-in runs through a sign-in screen that answerSignIn answers. Later
 * checks read the stored token, the view model's user value or the conversions the backend
 * received. Koin is stopped after every test, so the next launch builds a fresh graph.
 */
package ch.nzz.vamp.jobs

import android.app.Activity
import android.widget.Button
import app.actions.HomeViewModel
import app.profile.PianoSubscriptionManager
import app.profile.ProfileManager
import backend.BackendServer
import billing.BillingManagerImpl
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.objects.Action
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
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        /**
         * Started once before the first test and shared by all of them; it is stopped only after
         * the last one.
         */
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
        // These statics are nulled before each launch, so the asserts in
        // theStartShowsTheNavigationAndSetsPianoUp pass only if that launch set them again, not an
        // earlier test in the same process.
        m7.h_2.c = null
        qi.f_2.g = null
        Fenteno.apiKey = null
    }

    /**
     * Stopping Koin lets the next test's launch start its own dependency graph; starting Koin
     * while it is still running would fail.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * A getter rather than a stored value, so each use fetches the manager from the Koin graph of
     * the current launch, not from a stopped one.
     */
    private val piano get() = GlobalContext.get().get<PianoSubscriptionManager>()

    /**
     * The activity's view model is cast, so these helpers hold only while the main screen uses
     * HomeViewModel.
     */
    private fun home(activity: MainActivity) = activity.mainViewModel as HomeViewModel

    /** Taps the side menu's login button and answers the Piano ID sign-in screen it opens with [answer]. */
    private fun answerSignIn(activity: MainActivity, answer: () -> Pair<Int, android.content.Intent>) {
        activity.window.decorView.findViewById<Button>(R.id.sideMenuLoginButton)!!.performClick()
        var started: android.content.Intent? = null
        // Polls until the click has started an activity for result and captures its intent through
        // also; check fails with an IllegalStateException, not an assertion error, if no screen
        // opens.
        check(AppStart.idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }) { "no sign-in screen" }
        // The captured intent must carry the sign-in action, so the result below answers the
        // request the app actually made.
        assertEquals("io.piano.android.id.SIGN_IN", started!!.action)
        // The answer lambda runs only now, after the screen is up, and its pair is handed back as
        // the result code and data.
        val (code, data) = answer()
        shadowOf(activity).receiveResult(started, code, data)
    }

    private fun signIn(activity: MainActivity) {
        // vi.e_2.answer yields the result pair for these credentials; the other tests pass
        // different credentials to the same call.
        answerSignIn(activity) { vi.e_2.answer("leser@backend.test", "geheim") }
        // Waits for the view model's user to report signed in, and on timeout the message carries
        // the view model's error value.
        check(AppStart.idleUntil { home(activity).user.value?.signedIn == true }) { "not signed in: ${home(activity).error.value}" }
    }

    @Test
    fun theStartShowsTheNavigationAndSetsPianoUp() {
        AppStart.launchWithProfile(ProfileProvider.Piano)
        assertTrue(piano.isReady())
        assertEquals("fenteno-key", Fenteno.apiKey)
        // Both statics were nulled in freshSdks, so non-null values with these ids show the launch
        // set them from the data set's config.
        assertEquals("piano-aid", m7.h_2.c!!.aid)
        assertEquals("http://backend.test/piano/composer/", qi.f_2.g!!.options.a)
        // A request for /baum shows the start also fetched the navigation tree.
        assertTrue(server.requests.any { it.path == "/baum" })
    }

    @Test
    fun signInThroughPianoIdLoadsTheUserAndACancelledOneStaysSignedOut() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        // the reader cancels the sign-in screen, then Piano ID refuses a wrong password
        answerSignIn(activity) { Activity.RESULT_CANCELED to android.content.Intent() }
        answerSignIn(activity) { vi.e_2.answer("leser@backend.test", "falsch") }
        // The condition is never true, so this waits out the full 1500 limit, and a late answer to
        // either failed attempt is seen by the checks below.
        AppStart.idleUntil(1500) { false }
        assertFalse(piano.isSignedIn())
        // user.value must exist with signedIn false: a missing user gives null and fails this
        // check too.
        assertEquals(false, home(activity).user.value?.signedIn)

        // The same activity then signs in, which shows the failed attempts left the sign-in flow
        // usable.
        signIn(activity)
        val user = home(activity).user.value!!
        assertEquals("Lea", user.firstName)
        assertEquals("leser@backend.test", user.email)
        assertEquals(listOf("RES1"), user.pianoAccessList)
        // the profile shows the reader's first and last name
        (DeepLinkHandler.findHomeFragment(activity) as HomeFragment).onMenuAction(Action.Profile)
        // Waits for the fragment tagged ProfileViewTag to have a view before its tree is read.
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("ProfileViewTag")?.view != null })
        assertTrue(AppStart.tree(activity.supportFragmentManager.findFragmentByTag("ProfileViewTag")!!.requireView()).contains("\"Lea Leser\""))
        // Signing in also makes Fenteno non-anonymous, and the user's data was fetched with a GET
        // to Piano ID's userinfo endpoint.
        assertFalse(Fenteno.isAnonymous())
        assertTrue(server.requests.any { it.method == "GET" && it.path == "/piano/id/api/v1/identity/userinfo" })
    }

    @Test
    fun aReaderWhoseTokenIsEncodedWithUrlSafeCharactersSignsIn() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        // the token's payload holds the reader's name, "Zoë", which base64url writes with an underscore
        answerSignIn(activity) { vi.e_2.answer("leserin@backend.test", "geheim") }
        // The error value goes into the failure message, so a token that cannot be read shows why.
        assertTrue("not signed in: ${home(activity).error.value}", AppStart.idleUntil { home(activity).user.value?.signedIn == true })
        assertEquals("Zoë", home(activity).user.value!!.firstName)
    }

    @Test
    fun anArticlesExperienceShowsTheFentenoPaywallAndClosingHidesIt() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        // the page tells the app which article it shows, with its Piano metadata; the backend's composer data gives ld.1.200 a paywall placement
        AppStart.bridge(AppStart.homePage(activity, server)).postMessage("""{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.1.200","url":"/region/ld.1.200",
            "title":"Hinter der Schranke","piano":{"tags":"region","customVariables":{"ressort":"region"}}}}}""")
        // The paywall is drawn into the activity's own container, and its first child must be
        // Fenteno's template view.
        val container = activity.binding.fentenoPaywallContainer
        assertTrue("no paywall", AppStart.idleUntil { container.childCount > 0 })
        assertTrue(container.getChildAt(0) is PLYTemplateView)
        // The placement id comes from the backend's composer answer for this article.
        assertEquals("abo-paywall", piano.placementId)
        // Its form-encoded body carries the page's metadata: the url /region/ld.1.200 appears
        // encoded as url=%2Fregion%2Fld.1.200, and the tags as tags=region.
        val sent = server.requests.last { it.path == "/piano/composer/xbuilder/experience/executeMobile" }.body
        assertTrue(sent, sent.contains("url=%2Fregion%2Fld.1.200") && sent.contains("tags=region"))

        // Back closes the paywall rather than leaving the screen, and closing empties the
        // container.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("the paywall stays", AppStart.idleUntil { container.childCount == 0 })
    }

    @Test
    fun theFentenoPaywallSellsItsPlanAtTheStorePriceAndAPaidPurchaseIsValidatedWithPiano() {
        // the store sells the plan's product (config: blz.monthly is Piano's term TM1); the paywall comes from Fenteno's server (files/fenteno)
        BillingManagerImpl.resetStore()
        // The product is added before launch so the paywall can price its plan from the store; the
        // amount 9_900_000 is expected to read CHF 9.90, so the store counts in millionths of a
        // unit.
        BillingManagerImpl.addProduct("blz.monthly", "subs", "Monatsabo", "Alle Artikel", 9_900_000L, "CHF", "P1M")
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        signIn(activity)
        // Opens the paywall directly by placement id rather than through an article.
        piano.showPaywall(activity, "abo-paywall")
        val container = activity.binding.fentenoPaywallContainer
        val found = ArrayList<android.view.View>()
        // findViewsWithText fills found with the matching views, and the check repeats until the
        // plan's label shows the store's price.
        assertTrue("no plan with the store's price", AppStart.idleUntil {
            container.findViewsWithText(found, "Monatsabo für CHF 9.90", android.view.View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty()
        })
        // The same offer view is tapped twice below, once before payment is approved and once
        // after.
        val offer = found.first()
        val mainLooper = shadowOf(android.os.Looper.getMainLooper())

        // not paid: the store ends the purchase unpaid, and nothing goes to Piano (a reader taps after a while: the paywall's taps wait 1 s)
        mainLooper.idleFor(java.time.Duration.ofSeconds(2))
        offer.performClick()
        // The condition is never true, so this waits the full 2000 limit; any conversion sent for
        // the unpaid purchase would reach the server before the check.
        AppStart.idleUntil(2000) { false }
        assertTrue(server.pianoConversions.isEmpty())

        // Approves payment for this product in the test store, so the next tap ends in a paid
        // purchase; that tap gets its own 2 s wait first.
        BillingManagerImpl.approvePayment("blz.monthly")
        mainLooper.idleFor(java.time.Duration.ofSeconds(2))
        offer.performClick()
        // A paid purchase shows a success dialog, and the test confirms it with the positive
        // button before waiting for the validation.
        assertTrue("no success message", AppStart.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the purchase is not validated", AppStart.idleUntil { server.pianoConversions.isNotEmpty() })
        // single: exactly one conversion reached the server, for the one paid purchase.
        val conversion = server.pianoConversions.single()
        assertEquals("TM1", conversion["term_id"])
        // The conversion carries the same token value that the encrypted store holds for the
        // signed-in reader.
        assertEquals(GlobalContext.get().get<app.profile.EncryptedPrefsStore>().loadToken()!!.a, conversion["user_token"])
        // fields is a JSON string whose INAPP_PURCHASE_DATA object names the store product that
        // was bought.
        assertEquals("blz.monthly", JSONObject(conversion["fields"]!!).getJSONObject("INAPP_PURCHASE_DATA").getString("productId"))
        assertTrue("the paywall stays", AppStart.idleUntil { container.childCount == 0 })
    }

    @Test
    fun theProfileSendsTheCountryRefreshesTheTokenAndLogsOut() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        val home = home(activity)
        signIn(activity)
        val credentials = GlobalContext.get().get<app.profile.EncryptedPrefsStore>()
        // The token before the session check, kept to prove that checkSession replaced it.
        val before = credentials.loadToken()!!.a

        // checkSession is a suspend call, so it is launched in the view model's scope, and the
        // wait below lets the paused looper run it.
        home.viewModelScope.launch { GlobalContext.get().get<ProfileManager>().checkSession() }
        // Done once the stored token is non-null and differs from before.
        assertTrue("no new token", AppStart.idleUntil { credentials.loadToken()?.a.let { it != null && it != before } })

        // The country reaches Piano ID as a PUT to userinfo whose JSON body sets
        // account_userCountryPreference to DE.
        home.setCountry(CountryModel.DE)
        assertTrue("the country is not sent", AppStart.idleUntil {
            server.requests.any { it.method == "PUT" && it.path.endsWith("/identity/userinfo") && it.body.contains("\"account_userCountryPreference\":\"DE\"") }
        })

        // After logout the view model's user reports signed out, the manager agrees, the logout
        // endpoint was called and the snackbar shows the logout string.
        home.logout(true)
        assertTrue("still signed in", AppStart.idleUntil { home.user.value?.signedIn == false })
        assertFalse(piano.isSignedIn())
        assertTrue(server.requests.any { it.path == "/piano/id/api/v1/identity/logout" })
        assertTrue("no logout snackbar", AppStart.idleUntil { home.snackbar.value?.content?.textStringRes == R.string.snackbar_logout })
    }
}
