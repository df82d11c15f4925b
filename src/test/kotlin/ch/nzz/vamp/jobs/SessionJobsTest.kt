/*
 * Drives the app's session jobs against a local backend: signing in through the profile manager,
 * logging out, refreshing after the backend has ended the session, aligning the profile provider
 * on an app state refresh, and logging out from the user settings screen. One backend serves the
 * whole class. It is started before the first test and stopped after the last. Each test launches
 * the app afresh and stops the Koin context afterwards, so anything fetched from GlobalContext
 * belongs to the current launch. The looper is paused, so every wait polls a condition through
 * AppStart.idleUntil and asserts on its boolean result.
 */
package ch.nzz.vamp.jobs

import androidx.lifecycle.viewModelScope
import app.actions.HomeViewModel
import app.config.ConfigStore
import app.config.FlavorConfigStore
import app.profile.C1UserRepository
import app.profile.ProfileManager
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.objects.Status
import com.prirovan.connector.sdk.remoting.WebServiceException
import kotlinx.coroutines.launch
import org.junit.After
import ch.nzz.vamp.objects.ProfileAction
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ch.nzz.vamp.settings.SettingsFragment
import ch.nzz.vamp.settings.user.UserSettingsFragment
import ch.nzz.vamp.data.model.ProfileProvider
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
import java.net.HttpURLConnection
import java.net.URL

/** Logout (LogoutAction) and the home view model's session refresh with its error paths, from the app's start. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionJobsTest {

    /**
     * Started once for the class, so the server's recorded requests are searched with any rather
     * than counted.
     */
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

    /**
     * Stops the global Koin context the launch started, so the next test's launch resolves fresh
     * singletons.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * A getter, not a stored value: it is resolved from the global Koin context on each use, so it
     * follows the app launched by the current test.
     */
    private val profileManager get() = GlobalContext.get().get<ProfileManager>()

    /**
     * The cast assumes the main view model is a HomeViewModel and throws ClassCastException
     * otherwise.
     */
    private fun home(activity: MainActivity) = activity.mainViewModel as HomeViewModel

    /** Signs the reader of the backend's data in, as the login screen does, and refreshes the session. */
    private fun signIn(home: HomeViewModel) {
        // Login and refresh run in order inside one coroutine on the view model's scope, so the
        // refresh sees the session the login created.
        home.viewModelScope.launch {
            profileManager.login(null, "leser@backend.test", "geheim", false)
            home.refreshUserSession(false)
        }
        // check throws IllegalStateException when the user never becomes signed in, and puts the
        // view model's last error in the message, so a failed login names its cause.
        check(AppStart.idleUntil { home.user.value?.signedIn == true }) { "not signed in: ${home.error.value}" }
    }

    /** The C1 backend ends the session on its side (as after an expiry). */
    private fun endSessionAtServer() {
        // The connector's global session token is the id in the backend's session path. Deleting
        // it there ends the session without the app being told, which the refresh test relies on.
        val sessionId = GlobalContext.get().get<C1UserRepository>().connector.globalSessionToken
        val connection = URL("${server.baseUrl}/c1/auth/session/$sessionId").openConnection() as HttpURLConnection
        connection.requestMethod = "DELETE"
        // Any status other than 200 fails here, before the app is exercised with a session that
        // may still be alive.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    @Test
    fun logoutClearsTheProfileAndPreferencesAndShowsTheLoggedOutState() {
        val activity = AppStart.launchWithProfile()
        val home = home(activity)
        signIn(home)
        assertEquals("Lea", home.user.value!!.firstName)
        // The cast to FlavorConfigStore exposes the preferences behind the ConfigStore.
        val userPrefs = (GlobalContext.get().get<ConfigStore>() as FlavorConfigStore).preferences
        // Seeds a value so the emptiness check after logout proves the preferences were cleared
        // rather than never written.
        userPrefs.edit().putString("last_section", "n2").apply()

        home.logout(true)

        // Waits for both a country value and a signed-out user, since the logged-out state is
        // reached only when both have been posted.
        assertTrue("no logged-out user", AppStart.idleUntil { home.countryLive.value != null && home.user.value?.signedIn == false })
        assertEquals(Status.Idle, home.status.value)
        assertFalse(profileManager.isLoggedIn())
        assertTrue(userPrefs.all.isEmpty())
        // The session must be ended at the backend too, shown by a DELETE on a session path among
        // the recorded requests.
        assertTrue(server.requests.any { it.method == "DELETE" && it.path.startsWith("/c1/auth/session/") })
        // The snackbar event proves the right string resource was chosen; the view tree check
        // after it proves the text reached the screen.
        assertEquals(R.string.snackbar_logout, home.snackbar.value?.content?.textStringRes)
        val shown = activity.getString(R.string.snackbar_logout)
        assertTrue("the snackbar is not shown", AppStart.idleUntil { AppStart.tree(activity.window.decorView).contains(shown) })
    }

    @Test
    fun aSessionRefreshWithAnExpiredSessionLogsTheUserOut() {
        val home = home(AppStart.launchWithProfile())
        signIn(home)
        endSessionAtServer()

        // The refresh meets the ended session. The backend answers 404, which the view model posts
        // as a WebServiceException error together with a signed-out user.
        home.refreshData(true)

        assertTrue("the expired session is kept", AppStart.idleUntil { home.user.value?.signedIn == false })
        assertEquals(404, (home.error.value as WebServiceException).status)
        assertEquals(Status.Error, home.status.value)
        assertFalse(profileManager.isLoggedIn())
    }

    @Test
    fun theAppStateRefreshAlignsTheProfileProviderAndPostsTheForceUpdateState() {
        val activity = AppStart.launchWithProfile()
        val home = home(activity)
        // Stores Piano first, so a later C1 can only come from the app state refresh.
        home.userManager.saveProfileProvider(ProfileProvider.Piano)

        home.fetchAppState(activity)

        assertTrue(AppStart.idleUntil { home.userManager.getProfileProvider() == ProfileProvider.C1 })
        // false is the posted content when the app state demands no forced update.
        assertEquals(false, home.forceUpdate.value?.content)
        assertTrue(AppStart.idleUntil { profileManager.isInitialized() && home.user.value != null })
    }

    @Test
    fun theUserSettingsScreenShowsTheUserAndLogsOut() {
        val activity = AppStart.launchWithProfile()
        val home = home(activity)
        signIn(home)
        activity.handleProfileAction(ProfileAction.Settings)
        var settings: SettingsFragment? = null
        // The also stores the fragment while the condition is polled, so the fragment used next is
        // the one seen resumed.
        assertTrue("no settings screen", AppStart.idleUntil { shown<SettingsFragment>(activity)?.also { settings = it } != null })

        settings!!.showUserProfile()

        var userSettings: UserSettingsFragment? = null
        assertTrue("no user settings screen", AppStart.idleUntil { shown<UserSettingsFragment>(activity)?.also { userSettings = it } != null })
        val screen = AppStart.tree(userSettings!!.requireView()).toString()
        assertTrue(screen, screen.contains("\"Lea Leser\""))
        // The logout button must end the session like home.logout does, leaving the profile
        // manager logged out.
        userSettings!!.requireView().findViewById<View>(R.id.logoutButton)!!.performClick()
        assertTrue("still signed in", AppStart.idleUntil { home.user.value?.signedIn == false })
        assertFalse(profileManager.isLoggedIn())
    }

    /**
     * Walks the fragment tree depth first, each fragment followed by all fragments of its child
     * manager, so screens inside the navigation host are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Only a resumed fragment with a created view counts as shown; fragments on the back stack or
     * being torn down are skipped.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): T? =
        fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
}
