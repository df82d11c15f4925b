/*
 * Drives rendered templates by hand: a carousel with a page control, a label with a navigate
 * action, and the same label behind a paywall action handler that declines to proceed. Each test
 * builds a model tree and shows it with showTemplate. It waits in loaded() until the loader is
 * gone, then digs the wanted view out of the frames that wrap each stack child. configureFenteno
 * hands back the recorder of SDK events before each test. resetFenteno clears the static
 * presentation cache, listeners and action handler afterwards, so one test's setup does not leak
 * into the next.
 */
package io.fenteno.views.template

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import io.fenteno.R
import io.fenteno.ext.ActionType
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.views.PLYWebViewActivity
import io.fenteno.views.template.models.Action
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.PageControl
import io.fenteno.views.template.models.Style
import io.fenteno.views.template.models.VStack
import io.fenteno.views.template.views.PLYFrameLayout
import io.fenteno.views.template.views.PLYStackLayout
import io.fenteno.views.template.views.PLYTextView
import io.fenteno.views.template.views.PagerIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CarouselAndActionsTest {

    private lateinit var recorder: RecordingEvents

    @Before
    fun configure() {
        recorder = configureFenteno()
    }

    @After
    fun clean() {
        resetFenteno()
    }

    /**
     * Returns the content container only after the progress bar is GONE, because before that the
     * content is still being built and is not yet shown.
     */
    private fun loaded(view: PLYTemplateView): ViewGroup {
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        idleUntil { progress.visibility == View.GONE }
        return view.requireViewById(R.id.content)
    }

    /** Clicks closer than a second apart count once, so the clock is moved on before a click. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The view of the stack's child at index, out of the frame that wraps it. */
    private fun ViewGroup.stackChild(index: Int): View = ((getChildAt(0) as PLYStackLayout).getChildAt(index) as ViewGroup).getChildAt(0)

    @Test
    fun carouselPagesBetweenItsChildrenAndItsPageControlFollows() {
        // Three labels make three pages. The carousel is 200 high and its page control marks the
        // selected page in red.
        val carousel = Carousel(pageControl = PageControl().styled(Style(selectedColor = "#FF0000"))).styled(Style(height = "200")).apply {
            components = listOf(Label(text = "One"), Label(text = "Two"), Label(text = "Three"))
        }
        val (_, view) = showTemplate(VStack().apply { components = listOf(carousel) })
        val content = loaded(view)

        val carouselView = content.stackChild(0) as PLYFrameLayout
        // The carousel's frame holds both the pager and the indicator among its children. single()
        // fails the test if either is missing or appears twice.
        val pager = (0 until carouselView.childCount).map { carouselView.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        val indicator = (0 until carouselView.childCount).map { carouselView.getChildAt(it) }.filterIsInstance<PagerIndicator>().single()
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, indicator.getCurrentItem())

        // Scrolling to index 1, the second page, updates the indicator only after looper work,
        // hence the wait.
        pager.smoothScrollToPosition(1)
        idleUntil { indicator.getCurrentItem() == 1 }

        assertEquals(1, indicator.getCurrentItem())
        // Exactly one swipe event is expected, carrying the zero-based page it reached.
        val swiped = recorder.events.filterIsInstance<PLYEvent.CarouselSlideSwiped>().single()
        assertEquals(2, PLYEvent.carousels.single().position)
        assertEquals(1, swiped.position)
    }

    @Test
    fun clickOnAButtonRunsItsActionAndReportsTheEvent() {
        // A navigate action with a URL and a title, attached to a plain label that then acts as
        // the button.
        val button = Label(text = "Terms").apply { action = Action(type = ActionType.navigate, url = "https://example.com/terms", title = "Terms") }
        val (activity, view) = showTemplate(VStack().apply { components = listOf(button) })
        val label = loaded(view).stackChild(0) as PLYTextView

        click(label)
        // The web activity is started from posted work, so the looper runs until one is queued.
        // peek leaves it in the queue for the check below.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = recorder.events.filterIsInstance<PLYEvent.LinkOpened>().single()
        assertEquals("https://example.com/terms", opened.url)
        // nextStartedActivity takes the queued intent off, which is why peek was used while
        // waiting.
        val intent = shadowOf(activity).nextStartedActivity
        // Navigate opens the SDK's PLYWebViewActivity and passes the link as the "url" extra.
        assertEquals(PLYWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/terms", intent.getStringExtra("url"))
    }

    @Test
    fun anInterceptorThatHandlesTheActionKeepsTheSdkFromRunningIt() {
        val intercepted = mutableListOf<PLYPresentationAction>()
        // The handler receives the action and a proceed callback. Calling proceed(false) tells the
        // SDK not to run the action itself.
        PLYViewController.paywallActionHandler = { _, action, _, proceed ->
            intercepted.add(action)
            proceed(false)
        }
        val button = Label(text = "Terms").apply { action = Action(type = ActionType.navigate, url = "https://example.com/terms") }
        val (activity, view) = showTemplate(VStack().apply { components = listOf(button) })
        val label = loaded(view).stackChild(0) as PLYTextView

        click(label)
        idleUntil { intercepted.isNotEmpty() }
        // One more idle runs anything the SDK posts after proceed(false), so the null check below
        // is not passing too early.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PLYPresentationAction.NAVIGATE), intercepted)
        // The LinkOpened event is still reported even though the handler stopped the action.
        assertTrue(recorder.events.any { it is PLYEvent.LinkOpened })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
