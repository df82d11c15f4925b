/*
 * Walks the settings screens of the running app: opening the list from the profile menu, the side
 * menu and a page's header action, following rows to their screens, storing the theme,
 * notification and audio choices, and opening a screen by deep link. Rows are found by their
 * visible text and tapped through the nearest clickable ancestor, so the tests act on what a
 * reader sees rather than on view ids. A night mode change recreates activities, so before
 * changing it the theme tests drop AppCompat's record of earlier tests' activities and only the
 * current one is recreated. Preferences are read back through the Koin context of the current
 * launch.
 */
package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.config.AppPreferencesManager
import app.di.AccountRepository
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.objects.ProfileAction
import com.urbanairship.UAirship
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsJobsTest {
    /**
     * One backend for the whole class, started before the first test and stopped after the last.
     */
    companion object {
        lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = AppStart.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() = BackendTestSupport.stop(server)
    }

    @After fun stopApp() = stopKoin()

    /**
     * Null when there is no nav controller or no current destination, so waits that compare it to
     * an id keep polling.
     */
    private fun destination(activity: MainActivity) = activity.getNavController()?.currentDestination?.id

    /** The home screen, then the settings as the profile menu's settings entry opens them. */
    private fun openSettings(): MainActivity {
        val activity = AppStart.launchHome().get()
        activity.handleProfileAction(ProfileAction.Settings)
        // The theme row's text is the sign that the settings list is laid out, so the returned
        // activity has the list on screen.
        assertTrue("settings list not shown", AppStart.idleUntil { find(activity, activity.getString(R.string.settings_theme)) != null })
        return activity
    }

    private fun find(activity: MainActivity, text: String): View? = find(activity.window.decorView, text)

    /**
     * Depth-first search over visible views only. A view that is not VISIBLE hides its whole
     * subtree, so text on a hidden screen never matches. The text must match exactly, and the
     * first match in child order wins.
     */
    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row that shows [text]: the nearest view that takes clicks. */
    private fun tap(activity: MainActivity, text: String) {
        // Starts at the TextView showing the text and climbs parents until one has a click
        // listener, so a label inside a clickable row taps the row. If no ancestor has a listener,
        // view ends null and the !! below throws.
        var view: View? = find(activity, text) ?: error("\"$text\" not shown")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The condition never holds, so this always waits out the full 500 and returns false, letting
     * queued work such as an activity recreation run.
     */
    private fun idle() = AppStart.idleUntil(500) { false }

    /**
     * AppCompat's static list of active activities outlives a test under Robolectric: a new night
     * mode would recreate the activities of earlier tests too, whose receivers are gone with them.
     */
    private fun forgetEarlierActivities(activity: MainActivity) {
        // Both fields are private statics read by reflection. Removal holds the lock read from
        // sActivityDelegatesLock, so it does not race AppCompat's own changes to the collection.
        val lock = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegatesLock").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<WeakReference<AppCompatDelegate>>
        // Keeps only the entry whose referent is the current activity's delegate. Cleared weak
        // references and earlier tests' delegates are removed alike, since their get() is not that
        // delegate.
        synchronized(lock) { delegates.removeAll { it.get() !== activity.delegate } }
    }

    @Test
    fun settingsListsItsItemsAndOpensTheirScreens() {
        val activity = openSettings()
        // Each row must be visible; the assertion message is the row's own text, naming the
        // missing one.
        for (row in listOf(R.string.settings_register_login, R.string.settings_notification, R.string.settings_theme,
            R.string.settings_audio_title, R.string.settings_feedback, R.string.settings_contact)) {
            assertTrue(activity.getString(row), find(activity, activity.getString(row)) != null)
        }
        tap(activity, activity.getString(R.string.settings_theme))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.themeSettingsFragment })
        // Pops the theme screen and waits for the audio row, so the next tap finds the list rather
        // than the theme screen.
        activity.getNavController()!!.popBackStack()
        assertTrue(AppStart.idleUntil { find(activity, activity.getString(R.string.settings_audio_title)) != null })
        tap(activity, activity.getString(R.string.settings_audio_title))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.audioSettingsFragment })
    }

    @Test
    fun themeChoiceAppliesTheNightModeAndIsStored() {
        val activity = openSettings()
        tap(activity, activity.getString(R.string.settings_theme))
        // Waits for the dark option's view as well as the destination, since the tap below
        // searches for the option's text.
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.themeSettingsFragment && activity.findViewById<View>(R.id.darkPreference) != null })
        // Must come before the tap, which changes the night mode and would otherwise recreate
        // earlier tests' activities too.
        forgetEarlierActivities(activity)
        tap(activity, activity.getString(R.string.settings_theme_dark))
        // No condition marks the end of the recreation, so the fixed wait lets it finish.
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Read with -1 as default, so a missing key fails against MODE_NIGHT_YES instead of
        // passing by default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, GlobalContext.get().get<AppPreferencesManager>().getInt(-1, "theme"))
    }

    @Test
    fun returningToTheThemeActiveOnEntryStoresAndAppliesItAgain() {
        val activity = openSettings()
        tap(activity, activity.getString(R.string.settings_theme))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.themeSettingsFragment && activity.findViewById<View>(R.id.lightPreference) != null })
        forgetEarlierActivities(activity)
        tap(activity, activity.getString(R.string.settings_theme_light))
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // back to the system setting, the theme active on entry
        tap(activity, activity.getString(R.string.settings_theme_system))
        idle()
        assertEquals("return not applied", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Read with 0 as default, which differs from MODE_NIGHT_FOLLOW_SYSTEM (-1), so this proves
        // the value was written again and not defaulted.
        assertEquals("return not stored", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, GlobalContext.get().get<AppPreferencesManager>().getInt(0, "theme"))
    }

    @Test
    fun notificationSwitchTurnsACategoryOffInAirship() {
        val activity = openSettings()
        tap(activity, activity.getString(R.string.settings_notification))
        // the config's second group (Region) follows the first (News and its sub item Sport) in the list
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.notificationSettingsFragment && find(activity, "Sport") != null && find(activity, "Region") != null })
        val preferences = GlobalContext.get().get<AppPreferencesManager>()
        // Finds the switch among the title's siblings in its row and expects it on. After the
        // click it waits for the push service's store to hold false for the key, then checks the
        // app's own preferences.
        fun turnOff(title: String, key: String) {
            val row = find(activity, title)!!.parent as ViewGroup
            // first throws NoSuchElementException when the row holds no SwitchCompat.
            val switch = (0 until row.childCount).map { row.getChildAt(it) }.first { it is SwitchCompat } as SwitchCompat
            assertTrue(switch.isChecked)
            switch.performClick()
            // stored in the app's preferences and handed on to the push service's store
            assertTrue(AppStart.idleUntil { !UAirship.h().getPreferenceDataStore().getBoolean(key, true) })
            assertFalse(preferences.getBoolean(key, true))
        }
        // the second group's first row, whose index is the first group's size
        turnOff("Region", "push_region")
        // the first group's setting is left as it was
        assertTrue(preferences.getBoolean("push_news", true))
        // Turning the first group off last shows that each switch writes its own key.
        turnOff("News", "push_news")
    }

    @Test
    fun audioAutoplayChoiceIsStored() {
        val activity = openSettings()
        // The cast exposes getBoolean. The default true means a choice never stored counts as
        // autoplay on.
        val prefs = GlobalContext.get().get<AccountRepository>().userPreferencesManager as app.config.PreferenceStore
        assertTrue(prefs.getBoolean("audio_auto_play", true))
        tap(activity, activity.getString(R.string.settings_audio_title))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.audioSettingsFragment && activity.findViewById<View>(R.id.autoPlaySwitch) != null })
        assertTrue(activity.findViewById<SwitchCompat>(R.id.autoPlaySwitch)!!.isChecked)
        // Clicks the label, not the switch, so the label must toggle the choice for the stored
        // value to turn false.
        activity.findViewById<View>(R.id.autoPlayLabel)!!.performClick()
        idle()
        assertFalse(prefs.getBoolean("audio_auto_play", true))
    }

    @Test
    fun theSideMenusSettingsEntryAndTheBriefingPagesHeaderActionOpenTheSettings() {
        val activity = AppStart.launchHome().get()
        // A lambda, so each wait re-evaluates both the destination and the laid-out theme row.
        val settingsShown = { destination(activity) == R.id.settingsFragment && find(activity, activity.getString(R.string.settings_theme)) != null }
        // the entry whose address ends in the config's settings path
        AppStart.sideMenuRow(activity, "Einstellungen").performClick()
        assertTrue("settings not opened from the side menu", AppStart.idleUntil { settingsShown() })
        // Back must return to home before the second route is tried, so both routes start from the
        // same screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.homeFragment })

        AppStart.sideMenuRow(activity, "Briefing").performClick()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.subdepartmentFragment })
        // The briefing page is the nav host's primary navigation fragment, whose toolbar action
        // icon is the header action under test.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        page.requireView().findViewById<View>(R.id.toolbarActionIcon)!!.performClick()
        assertTrue("settings not opened from the briefing page", AppStart.idleUntil { settingsShown() })
    }

    @Test
    fun settingsDeepLinkOpensTheNamedScreen() {
        val controller = AppStart.launchHome()
        val activity = controller.get()
        // newIntent delivers the link to the running activity; the link is built from the app's
        // own scheme string.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.deeplink_url_scheme) + "://helligkeit")))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.themeSettingsFragment })
    }
}
