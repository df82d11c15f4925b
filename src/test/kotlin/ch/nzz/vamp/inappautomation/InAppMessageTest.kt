/*
 * Shows in-app messages through the app's own display adapters and checks which activity each
 * message starts. Before each test the Airship library is started with VampAutoPilot's config
 * options. An object of class a0_2 is then fetched, and one InAppAdapterFactory is registered
 * under each display type, "fullscreen" and "modal". display then takes a WebViewBridge message
 * whose type string matches one of those keys. Started activities are read from Robolectric's
 * shadow of the application, and each nextStartedActivity call takes one intent off its queue.
 */
package ch.nzz.vamp.inappautomation

import android.widget.Button
import ch.a0_2
import ch.nzz.vamp.notification.VampAutoPilot
import com.urbanairship.UAirship
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.ResolutionInfo
import fullscreen.Tracker
import i4.InAppAdapterFactory
import inappmessage.WebViewBridge
import modal.ModalContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {
    /**
     * Robolectric's application, whose shadow records every activity the app starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var automation: a0_2

    @Before
    fun takeOff() {
        // As the app's start does: take off with the autopilot and register the app's adapters.
        val autopilot = VampAutoPilot()
        UAirship.i(app, autopilot.createAirshipConfigOptions(app), autopilot)
        automation = UAirship.h().g(a0_2::class.java)
        // The keys are the same strings as the type argument of the WebViewBridge messages below.
        // The factory's Int argument is 0 for the fullscreen entry and 1 for the modal entry.
        automation.h.a("fullscreen", InAppAdapterFactory(0))
        automation.h.a("modal", InAppAdapterFactory(1))
    }

    @Test
    fun fullScreenMessageShowsItsButtonsAndAButtonRunsItsDeepLink() {
        // The URL stored under ^d is the one the click is later checked to have started.
        val read = ButtonInfo("read", "Read now", mapOf("^d" to "azlivebaselland://article/42"))
        val later = ButtonInfo("later", "Later", emptyMap())
        // display returns a nullable schedule id, used after the click to look up how the message
        // was resolved.
        val scheduleId = automation.display(
            WebViewBridge("m1", "fullscreen", Tracker("Breaking", "Body text", listOf(read, later), null))
        )

        val started = shadowOf(app).nextStartedActivity
        assertEquals(InAppAutomationFullScreenActivity::class.java.name, started.component!!.className)
        // The recorded intent is used to build the activity, so it gets the message's extras.
        // setup() takes it through create, start and resume.
        val activity = Robolectric.buildActivity(InAppAutomationFullScreenActivity::class.java, started).setup().get()
        // Buttons are found by their tag, which holds the ButtonInfo id.
        val readButton = activity.window.decorView.findViewWithTag<Button>("read")
        assertEquals("Read now", readButton.text.toString())
        assertEquals("Later", activity.window.decorView.findViewWithTag<Button>("later").text.toString())

        readButton.performClick()

        // One click both finishes the activity and resolves the schedule as BUTTON_CLICK, carrying
        // the clicked button's info.
        assertTrue(activity.isFinishing)
        assertEquals(ResolutionInfo.BUTTON_CLICK, automation.getResolution(scheduleId!!)!!.type)
        assertEquals("read", automation.getResolution(scheduleId)!!.buttonInfo.id)
        val link = shadowOf(app).nextStartedActivity
        assertEquals("azlivebaselland://article/42", link.dataString)
        // The deep-link intent is limited to the app's own package, so the link stays inside the
        // app.
        assertEquals(app.packageName, link.`package`)
    }

    @Test
    fun modalMessageOpensTheAppsModalActivity() {
        // No activity is built here; only the class of the started activity is checked.
        automation.display(WebViewBridge("m2", "modal", ModalContent("Hi", "Body", emptyList(), null)))

        assertEquals(
            InAppAutomationModalActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }
}
