package ch.nzz.vamp

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppPreferencesManager
import backend.BackendServer
import backend.BackendTestSupport
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import testsupport.AppStartRunner
import testsupport.FakeAndroidKeyStore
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
            ShadowLog.stream = System.out
            FakeAndroidKeyStore.install()
            server = BackendTestSupport.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)

        /** Runs the main looper until [done] holds, letting background work (network) finish. */
        fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }

        fun tree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): StringBuilder {
            if (view.visibility == View.GONE) return out
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (view is TextView && !view.text.isNullOrBlank()) out.append(" \"").append(view.text).append('"')
            out.append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, out)
            return out
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun startsOnTheHomeScreenWithTheBackendsNavigation() {
        val app = RuntimeEnvironment.getApplication()
        // a returning reader: notifications allowed and the onboarding done on an earlier start
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        GlobalContext.get().get<AppPreferencesManager>().putBoolean("on_boarding_submitted", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // the first tab of the backend's navigation tree (files/baum.json)
        val reached = idleUntil { tree(root).contains("\"Startseite\"") }
        val screen = tree(root).toString()
        File("target").mkdirs()
        File("target/main-screen.txt").writeText(screen)
        println(screen)
        assertTrue("the main screen shows no tabs of the navigation tree", reached)
    }
}
