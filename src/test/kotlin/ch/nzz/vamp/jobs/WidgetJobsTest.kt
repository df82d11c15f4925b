package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.FragmentNavigator
import app.events.ErrorResource
import app.snackbar.SemiDisruptiveOverlayFragment
import app.tracking.PlaybackStatus
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.ConversionElement
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.SemiDisruptiveOverlay
import ch.nzz.vamp.data.model.StickyBar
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

    private fun destination(activity: MainActivity): String? =
        (activity.getNavController()?.currentDestination as? FragmentNavigator.Destination)?.className

    /** A conversion element the page's tracking loaded, as the view model hands it on. */
    private fun showElement(activity: MainActivity, type: String, settings: ConversionElement) {
        val element = ConversionElementResponse("e1", "s1", "c1", type, Status.Idle, "Abo-Aktion", settings)
        activity.mainViewModel.consentLive.value =
            ErrorResource(TrackableThunderResponse(listOf(element), object : PlaybackStatus {}))
    }

    @Test
    fun semiDisruptiveOverlayShowsItsTextItsButtonOpensItsLinkAndBackClosesIt() {
        val activity = AppStart.launchHome().get()
        fun overlay() = activity.supportFragmentManager.findFragmentByTag(SemiDisruptiveOverlayFragment.TAG) as SemiDisruptiveOverlayFragment?
        fun show() {
            showElement(activity, "semiDisruptive", Gson().fromJson(
                """{"text": "<b>Mehr Region</b> jeden Tag", "ctas": [{"label": "Zum Abo", "href": "azlivebaselland://abonnemente"}],
                   "offers": [], "snippetTypeLabel": "overlay"}""", SemiDisruptiveOverlay::class.java))
            assertTrue("overlay not shown", AppStart.idleUntil { overlay()?.view != null })
        }
        show()
        val shown = AppStart.tree(overlay()!!.requireView()).toString()
        assertTrue(shown, shown.contains("\"Mehr Region jeden Tag\"") && shown.contains("\"Zum Abo\""))
        overlay()!!.requireView().findViewById<View>(R.id.semiDisruptiveOverlayButton)!!.performClick()
        assertEquals("azlivebaselland://abonnemente", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertTrue("overlay not closed", AppStart.idleUntil { overlay() == null })

        show()
        @Suppress("DEPRECATION") overlay()!!.dialog!!.onBackPressed()
        assertTrue("back left the overlay open", AppStart.idleUntil { overlay() == null })
    }

    @Test
    fun stickyBarShowsItsTextAndItsActionOpensItsLink() {
        val activity = AppStart.launchHome().get()
        val bar = Gson().fromJson(
            """{"text": "Jetzt <b>abonnieren</b>", "closer": true, "snippetTypeLabel": "sticky",
               "cta1": {"label": "Zum Abo", "url": "azlivebaselland://abonnemente", "isActive": true}}""",
            StickyBar::class.java
        )
        showElement(activity, "stickyBar", bar)

        val view = activity.binding.extraView as StickyBarView
        assertTrue(AppStart.idleUntil { view.visibility == View.VISIBLE })
        val shown = AppStart.tree(view).toString()
        assertTrue(shown, shown.contains("\"Jetzt abonnieren\""))
        assertTrue(shown, shown.contains("\"Zum Abo\""))

        view.findViewById<View>(R.id.stickyBarButtonOne)!!.performClick()
        assertEquals("azlivebaselland://abonnemente", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun themeSettingsRadioButtonsShowCheckedAndUnchecked() {
        val controller = AppStart.launchHome()
        val activity = controller.get()
        // the app's own settings link opens the theme settings
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("azlivebaselland://helligkeit")))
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
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
