/*
 * Runs the first-start onboarding and the region, municipality and country choices of a launched
 * app against a test backend. It checks both the screens and what ends up stored in preferences or
 * view models. Screens are found through the outer nav host, and the onboarding step through the
 * onboarding fragment's own nested nav host. Views are found by their exact visible text, and a
 * tap climbs from that text to the nearest clickable ancestor. runSteps walks the region, second
 * and third steps in order, waiting before each tap until the expected step is shown. The backend
 * lives for the whole class, and Koin is stopped after every test.
 */
package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.AppPreferencesManager
import app.config.PreferenceStore
import app.di.AccountRepository
import app.profile.C1UserRepository
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.Municipalities
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory.MunicipalityTrackingType
import municipality.GemeindenFragment
import ch.nzz.vamp.objects.Status
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.onboarding.OnboardingFragment
import ch.nzz.vamp.onboarding.steps.OnBoardingRegionStepFragment
import ch.nzz.vamp.onboarding.steps.OnBoardingSecondStepFragment
import ch.nzz.vamp.onboarding.steps.OnBoardingThirdStepFragment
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/**
 * Runs with VampApp as the application and a paused main looper, so nothing posted runs until the
 * test idles it.
 */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingJobsTest {
    companion object {
        lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = AppStart.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() = BackendTestSupport.stop(server)
    }

    @After fun stopApp() = stopKoin()

    /** A first start: notifications allowed, the onboarding not yet submitted. */
    private fun firstStart(): MainActivity {
        // The first-start state is prepared before the activity is built, so the app opens the
        // onboarding.
        AppStart.firstStart()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun screen(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Null whenever the shown screen is not an OnboardingFragment or its nested host has no
     * current step; the safe calls keep every link optional.
     */
    private fun step(activity: MainActivity): Fragment? =
        ((screen(activity) as? OnboardingFragment)?.childFragmentManager?.findFragmentById(R.id.onboarding_nav_host) as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun find(view: View, text: String): View? {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree, so
        // hidden text is never matched.
        if (view.visibility != View.VISIBLE) return null
        // Matches the whole text exactly; a Button counts too, since it is a TextView.
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps what shows [text]: the nearest view that takes clicks. */
    private fun tap(activity: MainActivity, text: String) {
        // error throws IllegalStateException when the text is visible nowhere in the window.
        var view: View? = find(activity.window.decorView, text) ?: error("\"$text\" not shown")
        // Climbs from the text through its parents until one has a click listener; the decor
        // view's parent is not a View, so if none is found the walk ends at null and !! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** Taps the button [id] of the step shown. */
    private fun tapInStep(activity: MainActivity, id: Int) {
        // Waits until the button exists and is enabled, then looks the step up again, since the
        // step shown may have changed during the wait.
        assertTrue(AppStart.idleUntil { step(activity)?.view?.findViewById<View>(id)?.isEnabled == true })
        step(activity)!!.requireView().findViewById<View>(id)!!.performClick()
    }

    /** Waits until the guest has the device's tracking id, by which a guest's properties are stored. */
    private fun guestTracked() = assertTrue("no tracking id", AppStart.idleUntil {
        // A failing Koin lookup or connector access counts as not yet tracked instead of ending
        // the test.
        runCatching { GlobalContext.get().get<C1UserRepository>().connector.trackingId }.getOrNull() != null
    })

    /** Runs the steps from the region step to the submit, picking [region]; [onNotifications] runs on the second step. */
    private fun runSteps(activity: MainActivity, region: String, onNotifications: () -> Unit = {}) {
        // Both must hold: the region step is shown and the region's name is visible in the window.
        assertTrue("onboarding not opened", AppStart.idleUntil { step(activity) is OnBoardingRegionStepFragment && find(activity.window.decorView, region) != null })
        tap(activity, region)
        tapInStep(activity, R.id.onboarding_fragment_region_button)
        assertTrue(AppStart.idleUntil { step(activity) is OnBoardingSecondStepFragment })
        onNotifications()
        // The second and third steps share the weiter_button id; the tap on the third step submits
        // the onboarding.
        tapInStep(activity, R.id.weiter_button)
        assertTrue(AppStart.idleUntil { step(activity) is OnBoardingThirdStepFragment })
        tapInStep(activity, R.id.weiter_button)
    }

    @Test
    fun firstStartRunsTheStepsAndEndsOnHome() {
        val activity = firstStart()
        runSteps(activity, "Liestal") {
            // the config's notification settings (group 0), each a row with its switch
            assertTrue("no notification settings", AppStart.idleUntil {
                step(activity)!!.view?.let { find(it, "News") != null && find(it, "Sport") != null } == true
            })
            // each switch shows its setting's configured state (News on, Sport off); a tap turns Sport on
            val switch = { title: String ->
                val row = find(step(activity)!!.requireView(), title)!!.parent as ViewGroup
                (0 until row.childCount).map { row.getChildAt(it) }.first { it is SwitchCompat } as SwitchCompat
            }
            // switch takes the title's parent as the row and returns the row's first SwitchCompat
            // child; first throws if the row has none.
            assertTrue(switch("News").isChecked)
            assertFalse(switch("Sport").isChecked)
            switch("Sport").performClick()
            // The toggle is stored under push_sport and read with false as the default, so a
            // missing value fails the wait.
            assertTrue("toggle not stored", AppStart.idleUntil { GlobalContext.get().get<AppPreferencesManager>().getBoolean("push_sport", false) })
        }
        val nav = activity.getNavController()!!
        assertTrue("onboarding not left", AppStart.idleUntil { nav.currentDestination?.id == R.id.homeFragment })
        assertTrue(AppStart.idleUntil { AppStart.homeTabs(activity).contains("\"Startseite\"") })
        assertTrue(GlobalContext.get().get<AppPreferencesManager>().onBoardingSubmitted)
        // popBackStack returns false because the onboarding destination is no longer on the back
        // stack.
        assertFalse(nav.popBackStack(R.id.onboardingFragment, true))
    }

    @Test
    fun regionChosenInTheRegionStepIsStored() {
        val activity = firstStart()
        // Waits for the tracking id before the region is chosen.
        guestTracked()
        runSteps(activity, "Allschwil")
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.homeFragment })
        val prefs = GlobalContext.get().get<AppPreferencesManager>()
        // The region shown as Allschwil is stored under selected_region as the key allschwil.
        assertEquals("allschwil", prefs.getString("selected_region", null))
        // the next start's home screen has the region the reader chose
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second activity, built in the same Koin context, starts from the stored preferences;
        // both the region and the user's region carry the key.
        assertTrue(AppStart.idleUntil { next.mainViewModel.user.value != null })
        assertEquals("allschwil", next.mainViewModel.region.value?.key)
        assertEquals("allschwil", next.mainViewModel.user.value?.region?.key)
    }

    /** Opens the municipality sheet as the bottom bar's municipality item does, once it lists its municipalities. */
    private fun openMunicipalitySheet(activity: MainActivity): () -> GemeindenFragment? {
        // The lookup itself is returned rather than the fragment, so each use fetches the sheet
        // afresh and gets null once it is removed.
        activity.mainViewModel.openMunicipality(MunicipalityTrackingType.AppBar)
        val sheet = { activity.supportFragmentManager.findFragmentByTag("GemeindenFragment") as GemeindenFragment? }
        // Both Allschwil and Pratteln being listed means the municipalities have loaded.
        assertTrue(AppStart.idleUntil { sheet()?.view?.let { find(it, "Allschwil") != null && find(it, "Pratteln") != null } == true })
        return sheet
    }

    @Test
    fun municipalitySearchedPickedAndHandedOn() {
        val activity = AppStart.launchHome().get()
        val sheet = openMunicipalitySheet(activity)
        sheet()!!.requireView().findViewById<EditText>(R.id.gemeinden_search)!!.setText("prat")
        // A condition that never holds runs idleUntil to its limit, giving the search time to
        // filter the list before the check.
        AppStart.idleUntil(500) { false }
        // "prat" matches only Pratteln, so Allschwil is no longer visible in the sheet.
        assertEquals(null, find(sheet()!!.requireView(), "Allschwil"))
        tap(activity, "Pratteln")
        // selectedGemeinden is read as a nullable List; a null value fails the wait.
        assertTrue(AppStart.idleUntil { (sheet()!!.municipalityViewModel.selectedGemeinden.value as List<*>?)?.size == 1 })
        sheet()!!.requireView().findViewById<View>(R.id.gemeinden_done)!!.performClick()
        // the sheet closes 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // After 300 ms of looper time, past that delay, the sheet must no longer be added; a
        // removed sheet reads as null, which also passes.
        assertTrue(AppStart.idleUntil { sheet()?.isAdded != true })
        // syncState holds the chosen items as GemeindeItems; the list of their ids must contain
        // only the one picked, and !! throws if it is null.
        val chosen = activity.mainViewModel.syncState.value!!.map { (it as Municipalities.GemeindeItem).id }
        assertEquals(listOf("g-2831"), chosen)
    }

    /** Two quick taps on a chosen municipality's chip drop it once, though the second comes before the chips are redrawn. */
    @Test
    fun chosenMunicipalityTappedTwiceInItsChipIsDropped() {
        val activity = AppStart.launchHome().get()
        val sheet = openMunicipalitySheet(activity)
        // Reads the selection afresh on each call, treating null as empty.
        val selected = { (sheet()!!.municipalityViewModel.selectedGemeinden.value as List<*>?).orEmpty() }
        val chips = { sheet()!!.requireView().findViewById<ViewGroup>(R.id.gemeinden_selected_list)!! }
        tap(activity, "Allschwil")
        assertTrue(AppStart.idleUntil { selected().size == 1 })
        tap(activity, "Pratteln")
        assertTrue(AppStart.idleUntil { selected().size == 2 && find(chips(), "Allschwil") != null })
        // both taps land before the next layout
        val chip = find(chips(), "Allschwil")!!.parent as View
        // The chip is the parent of the label text; with no idling between the two clicks, the
        // second lands on the same chip before the list is redrawn.
        chip.performClick()
        chip.performClick()
        // Only Allschwil may go: Pratteln must still have its chip after both taps.
        assertTrue("chip not dropped", AppStart.idleUntil { find(chips(), "Allschwil") == null && find(chips(), "Pratteln") != null })
        assertEquals(listOf("Pratteln"), selected().map { (it as Municipalities.GemeindeItem).name })
    }

    @Test
    fun countryChangedInTheCountrySettings() {
        val controller = AppStart.launchHome()
        val activity = controller.get()
        // The app's own deep-link scheme with the host laenderausgabe opens the country settings.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.deeplink_url_scheme) + "://laenderausgabe")))
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.countrySettingsFragment && activity.findViewById<View>(R.id.deLabel) != null })
        guestTracked()
        activity.findViewById<View>(R.id.deLabel)!!.performClick()
        // the country screen hands the country to the home screen, which stores it and loads its navigation
        val home = activity.mainViewModel
        // The user preferences are read as a PreferenceStore to check the raw stored country.
        val store = GlobalContext.get().get<AccountRepository>().userPreferencesManager as PreferenceStore
        // The country is stored by its enum name, DE, and the home model's status must be back at
        // Idle once its navigation has loaded.
        assertTrue(AppStart.idleUntil { store.getString("country", null) == CountryModel.DE.name && home.status.value == Status.Idle })
        assertEquals(R.id.homeFragment, activity.getNavController()?.currentDestination?.id)
        assertEquals(null, home.error.value)
    }
}
