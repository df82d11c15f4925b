/*
 * Helpers for job tests that start the whole app. startBackend serves the test data and installs
 * the fake key store. firstStart and returningReader prepare process and preference state, and
 * launchHome and launchWithProfile start MainActivity and wait for its start-up work. idleUntil
 * polls on the real clock and returns a Boolean that callers check. settle waits for the backend
 * to go quiet, and tree renders views as text for matching. server is shared state: launchHome
 * settles only when startBackend ran earlier in the same test.
 */
package testsupport

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.HomeViewModel
import app.config.AppPreferencesManager
import app.webview.JsBridge
import app.webview.WebViewFragment
import ch.nzz.vamp.data.model.ProfileProvider
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.home.HomeFragment
import home.navigation.DeepLinkHandler
import com.prirovan.connector.sdk.remoting.WebService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * The program's start for job tests (with @RunWith(AppStartRunner), @Config(application = VampApp)
 * and a paused looper): the stand-in backend, a returning reader, MainActivity as Android creates it.
 */
object AppStart {
    private var server: BackendServer? = null

    fun startBackend(data: java.io.File = BackendTestSupport.dataDir): BackendServer {
        // Routes Android Log output to standard out, so the app's logs appear in the test output.
        ShadowLog.stream = System.out
        // Installed before any app code can reach encrypted preferences, which need an
        // "AndroidKeyStore" provider.
        FakeAndroidKeyStore.install()
        return BackendTestSupport.start(data).also { server = it }
    }

    /**
     * A first start: notifications allowed, and the playback service that the small player binds
     * hosted as Android would (Robolectric would otherwise connect it with a null binder). The
     * connector's web service is a process-wide singleton: a fresh process has none.
     */
    fun firstStart() {
        // Reflection clears WebService's static "instance" field. The null receiver addresses the
        // static field, so the next use creates a fresh web service.
        WebService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        // Any bindService call for PlaybackService receives this created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.onBind(null))
    }

    /** A returning reader: a first start, with the onboarding done on an earlier start. */
    fun returningReader() {
        firstStart()
        // Reads the preferences manager from Koin, so the app must already have started Koin. The
        // flag marks onboarding as done.
        GlobalContext.get().get<AppPreferencesManager>().putBoolean("on_boarding_submitted", true)
    }

    /** Starts MainActivity and waits for the home screen's first tab from the backend's navigation tree and the end of the start's loading. */
    fun launchHome(): ActivityController<MainActivity> {
        returningReader()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // tree() writes texts in quotes, so "\"Startseite\"" matches a view whose whole text is
        // Startseite. check fails the test with the message on a timeout.
        check(idleUntil { homeTabs(controller.get()).contains("\"Startseite\"") }) { "home screen not reached" }
        // Skipped when startBackend was not called, since there is then no request count to watch.
        server?.let { settle(it) }
        return controller
    }

    /** [launchHome], with the start's profile setup (config, provider, guest user) done before a job begins. */
    fun launchWithProfile(provider: ProfileProvider = ProfileProvider.C1): MainActivity {
        val activity = launchHome().get()
        val home = activity.mainViewModel as HomeViewModel
        check(idleUntil {
            // All three must hold: the expected provider is chosen, the profile manager is
            // initialised, and a user is present.
            home.userManager.getProfileProvider() == provider && home.profileManager.isInitialized() && home.user.value != null
        }) { "the start's profile setup did not finish" }
        return activity
    }

    /** Lets the start's own loading finish (no request to [server] for 1.5 s), so a late reload undoes nothing a test does. */
    fun settle(server: BackendServer) {
        // Starting at -1 means the first look always counts as a change and starts the quiet
        // period from then.
        var count = -1
        var since = System.currentTimeMillis()
        // Capped at 15 s. The result is ignored, so a backend that never goes quiet only delays
        // the test.
        idleUntil(15000) {
            if (server.requests.size != count) { count = server.requests.size; since = System.currentTimeMillis() }
            // Quiet means no new request for more than 1.5 s of real time.
            System.currentTimeMillis() - since > 1500
        }
    }

    /** The home screen's first tab, once the start's loading is done and its web view was asked for the page. */
    fun homePage(activity: MainActivity, server: BackendServer): WebViewFragment {
        settle(server)
        val home = DeepLinkHandler.findHomeFragment(activity) as HomeFragment
        var page: WebViewFragment? = null
        check(idleUntil {
            // Picks the child fragment whose web view last loaded a URL under the backend's
            // startseite page.
            page = home.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull {
                shadowOf(it.getWebView() as WebView).lastLoadedUrl?.startsWith("http://backend.test/web/startseite") == true
            }
            page != null
        }) { "home page not loaded" }
        return page!!
    }

    /** The bridge through which [page]'s script talks to the app. */
    fun bridge(page: WebViewFragment) =
        shadowOf(page.getWebView() as WebView).getJavascriptInterface("ReactNativeWebView") as JsBridge

    /** The side menu's row that shows [name] (an entry of the backend's navigation tree), once the menu holds it. */
    fun sideMenuRow(activity: Activity, name: String): View {
        val menu = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)!!
        var row: View? = null
        check(idleUntil {
            // Takes the last visible row whose subtree has a text exactly equal to name.
            row = (0 until menu.childCount).map(menu::getChildAt).lastOrNull { tree(it).contains("\"$name\"") }
            row != null
        }) { "no $name in the side menu" }
        return row!!
    }

    /** The home screen's tab bar as text (the bottom bar's words name no section). */
    fun homeTabs(activity: Activity): String = activity.findViewById<View>(R.id.tabbar)?.let { tree(it).toString() } ?: ""

    /** Runs the main looper until [done] holds, letting background work (network) finish. */
    fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // idle() runs only tasks already due and does not move the looper clock; the real-time
            // sleep lets network threads finish.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The view tree as text: class, #id and text of each shown view. */
    fun tree(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): StringBuilder {
        // GONE views and their whole subtrees are left out. INVISIBLE ones are kept.
        if (view.visibility == View.GONE) return out
        // Views with ids created at runtime have no resource entry name, and runCatching drops the
        // id instead of throwing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        // A line looks like `TextView #title "Sport"`, with the text quoted so callers can match
        // it whole.
        if (view is TextView && !view.text.isNullOrBlank()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, out)
        return out
    }
}
