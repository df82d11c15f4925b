package ch.nzz.vamp

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.BackendTestSupport
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.google.firebase.sessions.SessionLifecycleService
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

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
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

    @Test
    fun startsOnTheHomeScreenWithTheBackendsNavigation() {
        Thread.setDefaultUncaughtExceptionHandler { th, e -> println("DBG uncaught in " + th.name); e.printStackTrace(System.out) }
        // Android binds a service to the service itself; Robolectric needs to be handed its binder
        val app = RuntimeEnvironment.getApplication()
        val sessions = Robolectric.setupService(SessionLifecycleService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java), sessions.onBind(Intent(app, SessionLifecycleService::class.java)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val reached = idleUntil { texts(root).isNotEmpty() && activity.supportFragmentManager.fragments.isNotEmpty() }
        File("target").mkdirs()
        File("target/main-screen.txt").writeText(tree(root).toString())
        println(tree(root))
        println("DBG requests " + server.requests.map { it.method + ' ' + it.path + '?' + it.query })
        assertTrue("the main screen shows nothing", reached)
    }
}
