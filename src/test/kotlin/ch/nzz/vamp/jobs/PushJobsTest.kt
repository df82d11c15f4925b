/*
 * Starts the app under Robolectric against a shared test backend and checks the messaging and
 * overlay jobs. These are an Airship push that becomes a notification whose tap deep-links into
 * settings, an in-app message shown full screen, snackbars with and without an action, the profile
 * dialog, the region sheet and a page's context menu. Navigation is checked through destination(),
 * the class name of the current fragment destination. List rows are found by the text of their
 * rendered view tree (AppStart.tree), and clickable() digs to the view that holds the click
 * listener. Because the main looper is paused, timed behaviour is moved forward with idleFor.
 */
package ch.nzz.vamp.jobs

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.content.Intent
import android.widget.Button
import ch.a0_2
import ch.nzz.vamp.inappautomation.InAppAutomationFullScreenActivity
import com.urbanairship.iam.ButtonInfo
import fullscreen.Tracker
import inappmessage.WebViewBridge
import org.robolectric.Robolectric
import android.os.Looper
import app.actions.OpenLogin
import app.snackbar.SnackbarData
import androidx.recyclerview.widget.RecyclerView
import app.snackbar.ProfileDialog
import app.snackbar.RegionSelectionSheet
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory.MunicipalityTrackingType
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.objects.Action
import java.time.Duration
import androidx.navigation.fragment.FragmentNavigator
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Push, in-app messages, consent and snackbars, from the program's start. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushJobsTest {
    companion object {
        /**
         * Set once in startBackend and shared by all tests in the class.
         */
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The default backend data, with no extra data set.
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Null when there is no nav controller or the destination is not a fragment destination, so
     * comparisons fail instead of throwing.
     */
    private fun destination(activity: MainActivity): String? =
        (activity.getNavController()?.currentDestination as? FragmentNavigator.Destination)?.className

    @Test
    fun pushBecomesANotificationThatOpensItsDeepLink() {
        // The controller is kept, not just its activity, so the notification's intent can be
        // delivered with newIntent.
        val controller = AppStart.launchHome()
        val app = RuntimeEnvironment.getApplication()
        val push = PushMessage(Bundle().apply {
            putString(PushMessage.EXTRA_TITLE, "Eilmeldung")
            putString(PushMessage.EXTRA_ALERT, "Neue Einstellungen")
            putString(PushMessage.EXTRA_SEND_ID, "send-1")
            // The ^d action holds the deep link the notification is to open.
            putString(PushMessage.EXTRA_ACTIONS, """{"^d": "azlivebaselland://settings"}""")
        })

        // The returned id is the one the notification manager's shadow is queried with.
        val id = UAirship.h().pushManager.deliverPush(push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Null when nothing was posted under that id.
        val notification = shadowOf(manager).getNotification(id)
        assertNotNull("the push posted no notification", notification)
        assertEquals("Eilmeldung", shadowOf(notification).contentTitle.toString())
        assertEquals("Neue Einstellungen", shadowOf(notification).contentText.toString())

        // opening the notification hands its intent to the running (single task) main activity
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(AppStart.idleUntil { destination(controller.get()) == "ch.nzz.vamp.settings.SettingsFragment" })
    }

    @Test
    fun anInAppMessageShowsOnTheHomeScreenWithItsButtonsAndAButtonOpensItsLink() {
        val controller = AppStart.launchHome()
        val app = RuntimeEnvironment.getApplication()
        val automation = UAirship.h().g(a0_2::class.java)
        // The "read" button carries the deep link. "later" (below) has no actions.
        val read = ButtonInfo("read", "Jetzt lesen", mapOf("^d" to "azlivebaselland://settings"))
        // Message m1 of type fullscreen, with a heading, a body and the two buttons.
        val message = WebViewBridge("m1", "fullscreen", Tracker("Eilmeldung", "Neu in Liestal", listOf(read, ButtonInfo("later", "Später", emptyMap())), null))

        // held while the start pauses in-app messages; the home screen, once loaded, lets it show
        automation.display(message)
        var started: Intent? = null
        // nextStartedActivity consumes the started intent, so it is captured with `also` on the
        // poll that finds it.
        assertTrue("message not shown", AppStart.idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null })
        assertEquals(InAppAutomationFullScreenActivity::class.java.name, started!!.component!!.className)
        // Robolectric only records the start, so the full-screen activity is built here from that
        // same intent.
        val screen = Robolectric.buildActivity(InAppAutomationFullScreenActivity::class.java, started).setup().get()
        // The buttons are found by their ids used as view tags.
        assertEquals("Später", screen.window.decorView.findViewWithTag<Button>("later").text.toString())
        screen.window.decorView.findViewWithTag<Button>("read").performClick()

        // the button's deep link goes to the app, which opens the screen it names
        assertTrue(screen.isFinishing)
        // The next started activity is the deep link's own intent, which is handed to the main
        // activity.
        val link = shadowOf(app).nextStartedActivity
        assertEquals("azlivebaselland://settings", link.dataString)
        controller.newIntent(link)
        assertTrue(AppStart.idleUntil { destination(controller.get()) == "ch.nzz.vamp.settings.SettingsFragment" })
    }

    @Test
    fun snackbarShowsItsTextAndItsActionRuns() {
        val activity = AppStart.launchHome().get()
        // the bottom bar's play button, for a reader who is not signed in
        activity.findViewById<View>(R.id.bottomBarPlay)!!.performClick()
        val card = activity.findViewById<View>(R.id.snackbarCard)!!
        assertTrue(AppStart.idleUntil { card.visibility == View.VISIBLE })
        // The footer's view tree as text, used as the assertion message so a failure shows what
        // was rendered.
        val shown = AppStart.tree(activity.binding.footerText!!).toString()
        assertTrue(shown, shown.contains(activity.getString(R.string.snackbar_audio_login_message)))
        assertTrue(shown, shown.contains(activity.getString(R.string.snackbar_audio_login_action)))

        // the action asks for the login (MainActivity hands it to the subscription manager's sign-in)
        val events = ArrayList<Any?>()
        // Records the content of every event the main view model emits from here on, so the login
        // request can be found after the click.
        activity.mainViewModel.eventQueue.observeForever { events += it.content }
        activity.findViewById<View>(R.id.snackbarAction)!!.performClick()
        assertTrue(AppStart.idleUntil { events.any { it is OpenLogin } })
        // The action also closes the snackbar.
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun snackbarWithoutActionShowsItsDividerAndHidesAfterItsDuration() {
        val activity = AppStart.launchHome().get()
        // A snackbar with only a text resource and no action.
        activity.mainViewModel.showSnackbar(SnackbarData(textStringRes = R.string.snackbar_logout))
        val card = activity.findViewById<View>(R.id.snackbarCard)!!
        assertTrue(AppStart.idleUntil { card.visibility == View.VISIBLE })
        assertTrue(AppStart.tree(card).contains(activity.getString(R.string.snackbar_logout)))
        // no action: the divider instead of the action label
        assertEquals(View.GONE, activity.findViewById<View>(R.id.snackbarAction)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.snackbarSpace)!!.visibility)

        // Moves the paused clock 3 s, which must outlast the snackbar's display time for it to
        // hide itself.
        idleFor(3000)
        assertEquals(View.GONE, card.visibility)
    }

    private fun home(activity: MainActivity): HomeFragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as HomeFragment

    /**
     * Returns the view itself if it has a click listener or is a leaf. Otherwise it searches
     * children depth-first, takes the first result that has a listener, and falls back to the
     * group. For example, a row layout without a listener whose inner TextView has one yields the
     * TextView.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view !is android.view.ViewGroup) view
        else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view

    /**
     * Advances the paused main looper by the given milliseconds, running everything due in that
     * time.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun profileDialogOpensFromTheMenuAndItsSettingsChoiceOpensTheSettings() {
        val activity = AppStart.launchHome().get()
        // The same action the home screen's menu sends for the profile entry.
        home(activity).onMenuAction(Action.Profile)
        // Waits until the dialog under its tag has created its view.
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("ProfileViewTag")?.view != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("ProfileViewTag") as ProfileDialog

        dialog.requireView().findViewById<View>(R.id.profile_settings)!!.performClick()
        assertTrue(AppStart.idleUntil { destination(activity) == "ch.nzz.vamp.settings.SettingsFragment" })
        // Choosing settings also dismisses the dialog, so its tag is no longer found.
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("ProfileViewTag") == null })
    }

    @Test
    fun regionSheetListsTheConfiguredRegionsAndAPickOpensTheRegionsPage() {
        val activity = AppStart.launchHome().get()
        // the app bar's region button, while no region is chosen
        home(activity).viewModel.selectRegion(MunicipalityTrackingType.AppBar)
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("RegionViewTag")?.view != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag("RegionViewTag") as RegionSelectionSheet
        // Gives the RecyclerView time to lay out its rows before they are read.
        idleFor(100)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.region_selection_list)!!
        val shown = AppStart.tree(list).toString()
        // Names appear in quotes in the tree text, so whole names are matched.
        assertTrue(shown, shown.contains("\"Liestal\"") && shown.contains("\"Allschwil\""))

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppStart.tree(it).contains("\"Allschwil\"") }
        // The row's listener may sit on an inner view, so the click goes to the view clickable()
        // finds.
        clickable(row).performClick()
        idleFor(200)
        assertTrue(AppStart.idleUntil { destination(activity) == "ch.nzz.vamp.subdepartment.SubdepartmentFragment" })
        // The regions page is opened with the picked region's URL as its "url" argument.
        assertTrue(activity.getNavController()!!.currentBackStackEntry!!.arguments!!.getString("url")!!.endsWith("/region/allschwil"))
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its descendants in child order, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun contextMenuOpensFromThePageAndAChoiceLoadsItsPage() {
        val activity = AppStart.launchHome().get()
        // A page that has a view but no JS bridge yet could not receive the message below, so both
        // are awaited.
        assertTrue(AppStart.idleUntil { activity.getCurrentDetailFragment()?.view != null })
        assertTrue(AppStart.idleUntil { activity.getCurrentDetailFragment()?.jsBridge != null })
        val page = activity.getCurrentDetailFragment()!!
        // the page's script asks for its context menu
        val bridge = page.jsBridge!!
        // A menu spec with two items, each with a label, a name and a URL.
        bridge.postMessage("""{"type": "showContextMenu", "payload": {"spec": {"type": "menu",
            "ui": [{"text": "Sport", "name": "sport", "url": "/sport"}, {"text": "Kultur", "name": "kultur", "url": "/kultur"}]}}}""")
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("ContextMenuViewTag")?.view != null })
        val menu = activity.supportFragmentManager.findFragmentByTag("ContextMenuViewTag")!!.requireView()
        idleFor(100)
        val shown = AppStart.tree(menu).toString()
        assertTrue(shown, shown.contains("\"Sport\"") && shown.contains("\"Kultur\""))

        // The menu's list is found by type.
        val list = find(menu, RecyclerView::class.java)!!
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.tree(it).contains("\"Kultur\"") }
        clickable(item).performClick()
        idleFor(200)
        // The choice loads its URL into the same page. A failure shows the page's current URL.
        assertTrue(page.getUrl(), AppStart.idleUntil { page.getUrl().endsWith("/kultur") })
    }
}
