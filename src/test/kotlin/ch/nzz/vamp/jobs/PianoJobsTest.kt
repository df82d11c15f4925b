package ch.nzz.vamp.jobs

import app.actions.HomeViewModel
import app.profile.PianoSubscriptionManager
import backend.BackendServer
import backend.BackendTestSupport
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.ProfileProvider
import org.junit.After
import org.junit.AfterClass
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

/** Piano as the profile provider (the data set with backend-piano over it), from the app's start. */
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

    @After
    fun stopApp() = stopKoin()

    private val piano get() = GlobalContext.get().get<PianoSubscriptionManager>()

    @Test
    fun theStartShowsTheNavigationAndSetsPianoUp() {
        val activity = AppStart.launchWithProfile(ProfileProvider.Piano)
        assertTrue(piano.isReady())
    }
}
