/*
 * Tests the consent flow end to end against a local backend server. A sign-in triggers a
 * regulation request, and a GDPR regulation opens the consent layer. The reader's decision is
 * exported as a consent string, which the home view model publishes and which web pages carry in
 * their URL fragment. Each test first patches the remote config to enable consent for an app id
 * and clears the request log. The steps build on each other in a fixed order: signIn settles the
 * server and logs in, consentGiven adds opening the layer and accepting, and noToolFor covers
 * regulation answers that must yield no tool.
 */
package ch.nzz.vamp.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.actions.HomeViewModel
import app.profile.ProfileManager
import app.webview.FragmentObserver
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.objects.ProfileAction
import home.navigation.DeepLinkHandler
import kotlinx.coroutines.launch
import net.consentmanager.sdk.CMPConsentTool
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * The consent flow: the regulation from the stand-in's TLS listener, the consent layer, the decision
 * taken in it (the stand-in's decide) and its uses. Consent is enabled here only (this class's
 * Remote Config patch), with the app id whose regulation the stand-in's data gives.
 */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsentJobsTest {
    companion object {
        lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = AppStart.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() = BackendTestSupport.stop(server)
    }

    @After fun stopApp() = stopKoin()

    /** Consent enabled with [appId] (files/delivery/regulation.php/<appId>.json is its regulation). */
    private fun enableConsent(appId: String) {
        // Must run before the app is launched, so the first config load already has consent
        // enabled; the app id goes into the JSON unescaped, so it must hold no quotes.
        server.patchRemoteConfig("general", """{"com.azmobile.aziphone.blz": {"consentManager": {"isEnabled": true, "appID": "$appId"}}}""")
        // After the clear, regulationAsked can only match a request made by this test's launch,
        // not one from an earlier test sharing the server.
        server.requests.clear()
    }

    private fun regulationAsked(appId: String) = AppStart.idleUntil {
        // Path and query must match exactly, so a request for another app id does not count.
        server.requests.any { it.path == "/delivery/regulation.php" && it.query == "id=$appId" }
    }

    /**
     * Empty until a decision has been taken; the tests compare it before and after decide and
     * against what the view model publishes.
     */
    private fun consent() = CMPConsentTool.exportCmpString(GlobalContext.get().get())

    /** Signs the reader of the backend's data in, as the login screen does: the signed-in user replaces the guest. */
    private fun signIn(home: HomeViewModel) {
        // Lets pending startup requests finish first, so the login does not run alongside them.
        AppStart.settle(server)
        // Launched on the view model's scope, so login and then refreshUserSession run in that
        // order; the paused main looper advances only through the idleUntil below.
        home.viewModelScope.launch {
            GlobalContext.get().get<ProfileManager>().login(null, "leser@backend.test", "geheim", false)
            home.refreshUserSession(false)
        }
        assertTrue("not signed in", AppStart.idleUntil { home.user.value?.signedIn == true })
    }

    /** The flow after a sign-in, with the GDPR regulation: the layer opens and the reader accepts. */
    private fun consentGiven(home: HomeViewModel): CMPConsentTool {
        signIn(home)
        assertTrue("no consent layer", AppStart.idleUntil { home.cmpManager.consentTool?.isLayerOpen == true })
        // decide(true) acts as the reader's accept; the export is then polled until it is
        // non-empty, because it is not relied on to change at once.
        home.cmpManager.consentTool!!.decide(true)
        assertTrue(AppStart.idleUntil { consent().isNotEmpty() })
        return home.cmpManager.consentTool!!
    }

    private fun find(view: View, text: String): View? {
        // Hidden subtrees are skipped, so a label that exists but is not visible does not count as
        // found.
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        // Depth-first: the first match in child order is returned, and searching stops there.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The address the home screen's first tab loaded. */
    private fun homePageUrl(activity: MainActivity): String {
        var url: String? = null
        // Pages may exist before their WebView has loaded anything, so the address is polled until
        // one starts with the home page's prefix.
        assertTrue("home page not loaded", AppStart.idleUntil {
            val home = DeepLinkHandler.findHomeFragment(activity) as HomeFragment?
            url = home?.childFragmentManager?.fragments?.filterIsInstance<WebViewFragment>()
                ?.firstNotNullOfOrNull { page -> page.getWebView()?.let { shadowOf(it as WebView).lastLoadedUrl } }
            url?.startsWith("http://backend.test/web/startseite") == true
        })
        return url!!
    }

    @Test
    fun aSignInStartsTheFlowTheLayerOpensAndTheDecisionIsStoredAndHandedOn() {
        enableConsent("cmp-1")
        val activity = AppStart.launchWithProfile()
        val home = activity.mainViewModel as HomeViewModel
        // Before a sign-in no tool exists, even with consent enabled.
        assertNull(home.cmpManager.consentTool)
        // the signed-in user replaces the guest: the flow asks the stand-in for the regulation (GDPR)
        signIn(home)
        assertTrue("regulation not asked for", regulationAsked("cmp-1"))
        assertTrue("no consent layer", AppStart.idleUntil { home.cmpManager.consentTool?.isLayerOpen == true })
        assertTrue(home.cmpManager.isGdpr)
        assertTrue(AppStart.idleUntil { home.consentChanged.value?.content == true })
        // Layer open but no decision yet: the exported consent is still empty.
        assertEquals("", consent())

        home.cmpManager.consentTool!!.decide(true)
        assertTrue(consent().isNotEmpty())
        // After the decision, consentChanged turns false and appUpdateLive carries exactly the
        // exported string.
        assertTrue(AppStart.idleUntil { home.consentChanged.value?.content == false && home.appUpdateLive.value == consent() })
        assertFalse(home.cmpManager.lastResult)
    }

    @Test
    fun theSettingsConsentItemOpensTheLayerAgainAndItsCloseReachesTheSettings() {
        enableConsent("cmp-1")
        val activity = AppStart.launchWithProfile()
        val home = activity.mainViewModel as HomeViewModel
        val tool = consentGiven(home)
        val first = consent()
        activity.handleProfileAction(ProfileAction.Settings)
        val item = activity.getString(R.string.settings_consent_manager)
        assertTrue("no consent item", AppStart.idleUntil { find(activity.window.decorView, item) != null })
        var row: View? = find(activity.window.decorView, item)
        // The label itself may not be clickable, so this climbs the parents until it finds a view
        // with a click listener; that view is the settings row.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        assertTrue("layer not opened again", AppStart.idleUntil { tool.isLayerOpen })
        assertTrue(home.cmpManager.closeCallback != null)

        tool.decide(false)
        // the settings' close reaction ran once and handed the new consent on to the app's pages
        assertNull(home.cmpManager.closeCallback)
        // A refusal after an earlier accept must produce a different consent string.
        assertTrue(consent() != first)
        assertTrue(AppStart.idleUntil { home.appUpdateLive.value == consent() })
    }

    @Test
    fun pagesCarryTheStoredConsentAndNoneWithoutOne() {
        enableConsent("cmp-1")
        val activity = AppStart.launchWithProfile()
        // With no decision taken yet, the page address has no cmpimport fragment.
        assertFalse(homePageUrl(activity).contains("#cmpimport="))
        consentGiven(activity.mainViewModel as HomeViewModel)
        // a pull to refresh loads the page again, now with the stored consent
        val home = DeepLinkHandler.findHomeFragment(activity) as HomeFragment
        // Wraps the first page that has a WebView and calls onRefresh directly, as a pull to
        // refresh would.
        FragmentObserver(home.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().first { it.getWebView() != null }, 4).onRefresh()
        // The fragment must end with exactly the current exported consent.
        assertTrue(AppStart.idleUntil { homePageUrl(activity).endsWith("#cmpimport=" + consent()) })
    }

    /** The flow with [appId]'s regulation: the stand-in is asked, and no tool is made. */
    private fun noToolFor(appId: String) {
        enableConsent(appId)
        val activity = AppStart.launchWithProfile()
        val home = activity.mainViewModel as HomeViewModel
        signIn(home)
        assertTrue("regulation not asked for", regulationAsked(appId))
        // Settling after the request lets its answer be handled, so the checks below see the final
        // state rather than the one before the response.
        AppStart.settle(server)
        assertNull(home.cmpManager.consentTool)
        assertFalse(home.cmpManager.isGdpr)
        // No value ever reached consentChanged, so nothing about the layer was published.
        assertNull(home.consentChanged.value)
    }

    // no regulation in the stand-in's data for this app id: it answers 404, and the flow ends silently
    @Test
    fun aFailedRegulationFetchEndsTheFlowWithoutATool() = noToolFor("cmp-unknown")

    // the stand-in's data gives this app id another regulation than GDPR
    @Test
    fun anotherRegulationMakesNoTool() = noToolFor("cmp-2")
}
