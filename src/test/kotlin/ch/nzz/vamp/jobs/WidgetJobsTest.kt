/*
 * Checks custom widgets in the running app: the semi-disruptive overlay driven through the main
 * view model's consentLive, the sticky bar that a document's load message brings up, and the theme
 * screen's radio buttons. The overlay is fed a ConversionElementResponse built in the test. The
 * sticky bar comes from the backend's data once the page bridge reports an article as loaded. The
 * radio buttons are reached through the app's own link. Links opened by clicks are read back from
 * Robolectric's record of started activities. The last test sets the night mode back to following
 * the system, because that default is process-wide and would otherwise reach later tests.
 */
package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.FragmentNavigator
import app.events.ErrorResource
import app.snackbar.SemiDisruptiveOverlayFragment
import app.tracking.PlaybackStatus
import app.tracking.TrackingManager
import app.tracking.TrackingManager2
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.ConversionElement
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.SemiDisruptiveOverlay
import ch.nzz.vamp.data.model.TrackableThunderResponse
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.views.SettingsRadioButtonView
import ch.nzz.vamp.views.StickyBarView
import com.google.gson.Gson
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/** The custom widgets the running app shows: the sticky bar, the semi-disruptive overlay and the settings radio buttons. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WidgetJobsTest {
    companion object {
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

    @After
    fun stopApp() = stopKoin()

    /**
     * Compares the destination fragment's class name rather than a graph id. It is null when the
     * destination is not a fragment destination.
     */
    private fun destination(activity: MainActivity): String? =
        (activity.getNavController()?.currentDestination as? FragmentNavigator.Destination)?.className

    /** A conversion element the page's tracking loaded, as the view model hands it on. */
    private fun showElement(activity: MainActivity, type: String, settings: ConversionElement) {
        // Wrapped in an ErrorResource of a TrackableThunderResponse, the shape the activity
        // observes; the type string decides which widget shows the element.
        val element = ConversionElementResponse("e1", "s1", "c1", type, Status.Idle, "Abo-Aktion", settings)
        activity.mainViewModel.consentLive.value =
            ErrorResource(TrackableThunderResponse(listOf(element), object : PlaybackStatus {}))
    }

    @Test
    fun semiDisruptiveOverlayShowsItsTextItsButtonOpensItsLinkAndBackClosesIt() {
        val activity = AppStart.launchHome().get()
        // Looked up by tag on every call, so null means the overlay has been dismissed and
        // removed.
        fun overlay() = activity.supportFragmentManager.findFragmentByTag(SemiDisruptiveOverlayFragment.TAG) as SemiDisruptiveOverlayFragment?
        fun show() {
            // The settings are parsed from JSON with Gson. The text holds HTML, and the assertion
            // below expects it without the tags.
            showElement(activity, "semiDisruptive", Gson().fromJson(
                """{"text": "<b>Mehr Region</b> jeden Tag", "ctas": [{"label": "Zum Abo", "href": "azlivebaselland://abonnemente"}],
                   "offers": [], "snippetTypeLabel": "overlay"}""", SemiDisruptiveOverlay::class.java))
            assertTrue("overlay not shown", AppStart.idleUntil { overlay()?.view != null })
        }
        show()
        val shown = AppStart.tree(overlay()!!.requireView()).toString()
        assertTrue(shown, shown.contains("\"Mehr Region jeden Tag\"") && shown.contains("\"Zum Abo\""))
        overlay()!!.requireView().findViewById<View>(R.id.semiDisruptiveOverlayButton)!!.performClick()
        // Takes the intent the button started; its data must be the cta's href unchanged.
        assertEquals("azlivebaselland://abonnemente", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertTrue("overlay not closed", AppStart.idleUntil { overlay() == null })

        show()
        // Closing by back is checked on a second showing, since the button closed the first one.
        @Suppress("DEPRECATION") overlay()!!.dialog!!.onBackPressed()
        assertTrue("back left the overlay open", AppStart.idleUntil { overlay() == null })
    }

    @Test
    fun aDocumentsStickyBarShowsItsTextsItsCloseHidesItAndItsActionOpensItsLink() {
        val activity = AppStart.launchHome().get()
        val home = AppStart.homePage(activity, server)
        val page = AppStart.bridge(home)
        // the backend's data tags ld.1.400 with the sticky bar "abo-leiste"
        fun load() = page.postMessage("""{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.1.400","url":"/region/ld.1.400","title":"Leiste"}}}""")
        // The bar and the space beside it belong to the activity's binding; the space is gone
        // while the bar shows and visible again after it closes.
        val bar = activity.binding.extraView as StickyBarView
        val space = activity.binding.nameLayout as View
        load()
        assertTrue("bar not shown", AppStart.idleUntil { bar.isShown })
        assertEquals(View.GONE, space.visibility)
        // the bar closes the page's slider, with the event's name as a string
        val script = shadowOf(home.getWebView() as WebView).lastEvaluatedJavascript.orEmpty()
        assertTrue(script, script.contains("window.dispatchEvent(new window.Event('closeSlider'));"))
        val shown = AppStart.tree(bar).toString()
        assertTrue(shown, shown.contains("\"Jetzt abonnieren\"") && shown.contains("\"Zum Abo\""))
        val extended = bar.findViewById<View>(R.id.extendedMessage)!!
        bar.findViewById<View>(R.id.toggleExtendButton)!!.performClick()
        assertTrue("extended text not shown", AppStart.idleUntil { extended.isShown })
        assertTrue(AppStart.tree(bar).contains("Alle Artikel aus der Region"))

        // The cast exposes pendingObjects, where the close event with its component id must
        // appear.
        val tracking = GlobalContext.get().get<TrackingManager>() as TrackingManager2
        bar.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue("bar not closed", AppStart.idleUntil { !bar.isShown })
        assertEquals(View.VISIBLE, space.visibility)
        assertTrue("close not tracked", tracking.pendingObjects.any { it.event.eventInfo.eventAction == "close" && it.event.eventInfo.componentID == "c1-8" })

        // the next load of the tagged document shows it again, and its button opens its link
        load()
        assertTrue("bar not shown again", AppStart.idleUntil { bar.isShown })
        bar.findViewById<View>(R.id.stickyBarButtonOne)!!.performClick()
        assertEquals("https://www.backend.test/angebot", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun themeSettingsRadioButtonsShowCheckedAndUnchecked() {
        val controller = AppStart.launchHome()
        val activity = controller.get()
        // the app's own settings link opens the theme settings
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("azlivebaselland://helligkeit")))
        // This file's destination helper returns the fragment's class name, so the screen is
        // matched by name.
        assertTrue(AppStart.idleUntil { destination(activity) == "ch.nzz.vamp.settings.theme.ThemeSettingsFragment" })
        val system = activity.findViewById<SettingsRadioButtonView>(R.id.systemPreference)!!
        val light = activity.findViewById<SettingsRadioButtonView>(R.id.lightPreference)!!
        assertTrue(system.isChecked)
        assertFalse(light.isChecked)

        // the light theme, which the test device already shows (no recreation)
        light.findViewById<View>(R.id.label)!!.performClick()
        AppStart.idleUntil { light.isChecked }
        assertTrue(light.isChecked)
        assertFalse(system.isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Restores the process-wide default night mode so that later tests start from the system
        // setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
