/*
 * Starts the whole app under AppStartRunner, with VampApp as the application and a paused main
 * looper. All tests of the class share one backend. The test opens MainActivity and waits through
 * AppStart.idleUntil until the home tabs show the navigation's first entry. It then writes the
 * view tree to a file and to stdout, and asserts afterwards. stopKoin after each test lets the
 * next app start begin Koin again, because Koin refuses a second start while one is running.
 */
package ch.nzz.vamp

import backend.BackendServer
import backend.BackendTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner
import java.io.File

/**
 * The app started as Android starts it: Robolectric creates VampApp and MainActivity from the
 * manifest, with the stand-in backend running and the settings pointing the app at it. Run alone
 * (see the README), it writes the main screen's view tree to target/main-screen.txt.
 */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {

    companion object {
        private lateinit var server: BackendServer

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

    @Test
    fun startsOnTheHomeScreenWithTheBackendsNavigation() {
        AppStart.returningReader()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // the first tab of the backend's navigation tree (files/baum.json)
        val reached = AppStart.idleUntil { AppStart.homeTabs(activity).contains("\"Startseite\"") }
        val screen = AppStart.tree(root).toString()
        // The tree is written before the assertion, so it is saved even when the tabs never
        // appear.
        File("target").mkdirs()
        File("target/main-screen.txt").writeText(screen)
        println(screen)
        assertTrue("the main screen shows no tabs of the navigation tree", reached)
    }
}
