/*
 * Tests that the app, started from launch against a local backend server, fetches its remote
 * config and hands it to the home screen's view model. It also tests that a later fetch whose JSON
 * cannot be parsed leaves the config already loaded in place. One server runs for the whole class,
 * and Koin is stopped after each test so every launch builds a fresh graph. The second test runs
 * its own server and points the app at it through system properties, restoring the shared server
 * in a finally block.
 */
package ch.nzz.vamp.jobs

import app.config.ConfigManager
import app.config.RemoteConfigLoader
import backend.BackendServer
import backend.BackendTestSupport
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import java.io.File
import java.nio.file.Files

/** The app config from the backend, from the program's start. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConfigJobsTest {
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

    @Test
    fun configLoadsFromTheBackendAndIsHandedOn() {
        // the home screen shows the navigation tree the config's Baum service gave
        val activity = AppStart.launchHome().get()
        // The cast holds only while Koin binds ConfigManager to RemoteConfigLoader; otherwise the
        // test fails with ClassCastException.
        val loader = GlobalContext.get().get<ConfigManager>() as RemoteConfigLoader
        // Any request whose path ends in ":fetch" counts as the config fetch, so this passes
        // however many fetches ran.
        assertTrue(server.requests.any { it.path.endsWith(":fetch") })
        // the served entries are the active ones, and the view model hands their config on
        assertEquals(BackendTestSupport.remoteConfig("regions").trim(), loader.getRemoteString("regions"))
        val config = activity.mainViewModel.config.value!!
        assertEquals(listOf("Liestal", "Allschwil"), config.regions.regions!!.map { it.name })
        assertEquals(3, config.general.paywallDelaySeconds)
        assertEquals("okapi-key-1", config.okApi.id)
        assertEquals("prod-key", config.airship.appKeyProduction)
    }

    @Test
    fun malformedConfigLoadIsIgnoredAndTheLoadedConfigStays() {
        // a stand-in of its own, whose served config the test can break after the start
        val dir = Files.createTempDirectory("backend").toFile()
        // Copying the shared data directory gives this server the same starting config, while the
        // edit below changes only the copy.
        BackendTestSupport.dataDir.copyRecursively(dir)
        val own = BackendServer(dir).start()
        // Set before the launch so the app's first config fetch already goes to this server.
        pointAt(own)
        try {
            val activity = AppStart.launchHome().get()
            // The condition never holds, so this runs out the whole 1000 ms, giving the startup
            // load time to finish before its result is read.
            AppStart.idleUntil(1000) { false }
            val loader = GlobalContext.get().get<ConfigManager>()
            val loaded = loader.config!!
            // Truncated JSON, so the next fetch returns a body that cannot be parsed.
            File(dir, "remote-config/general.json").writeText("""{"com.azmobile.aziphone.blz": {"pages": """)
            // Counting now lets the wait below tell the reload's fetch from the startup one.
            val fetches = own.requests.count { it.path.endsWith(":fetch") }

            // the app state's reload (MainActivity's start does the same)
            activity.mainViewModel.fetchAppState(activity)
            assertTrue(AppStart.idleUntil { own.requests.count { it.path.endsWith(":fetch") } > fetches })
            AppStart.idleUntil(1000) { false }
            // assertSame, not assertEquals: the failed reload must not have replaced the loader's
            // config object at all.
            assertSame(loaded, loader.config)
        } finally {
            // In finally so the shared server is restored even when an assertion fails; otherwise
            // later tests would send requests to a stopped server.
            own.stop()
            pointAt(server)
        }
    }

    private fun pointAt(backend: BackendServer) {
        System.setProperty("http.proxyPort", backend.baseUrl.substringAfterLast(':'))
        System.setProperty("firebase.remoteconfig.url", backend.baseUrl)
    }
}
