/*
 * Renders Fenteno paywall templates in a PLYTemplateView under Robolectric and checks the view
 * tree that results. A template is built from model objects with styles, or passed in a Bundle as
 * JSON or as a presentation id. showTemplate and showPaywall return the view, and idleUntil runs
 * the looper until a condition holds, mostly until the loading spinner is gone. Each stack becomes
 * a PLYStackLayout with each child in its own frame, so a component is reached as its frame's
 * first child. Fenteno is configured before every test and reset after it, so no state carries
 * over.
 */
package io.fenteno.views.template

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import io.fenteno.R
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.views.px
import io.fenteno.views.template.models.Font
import io.fenteno.views.template.models.HStack
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.models.Spacer
import io.fenteno.views.template.models.Style
import io.fenteno.views.template.models.VStack
import io.fenteno.views.template.views.PLYSeparator
import io.fenteno.views.template.views.PLYStackLayout
import io.fenteno.views.template.views.PLYTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PLYTemplateViewTest {

    @Before
    fun configure() {
        configureFenteno()
    }

    @After
    fun clean() {
        resetFenteno()
    }

    @Test
    fun rendersStacksLabelsImageSeparatorAndSpacerWithTheirStyles() {
        // Six-digit hex colours come out opaque here, so #00FF00 is Color.GREEN.
        val root = VStack().styled(Style(backgroundColor = "#00FF00")).apply {
            components = listOf(
                Label(text = "Title").styled(Style(color = "#FF0000", font = Font(size = 20f))),
                HStack().apply { components = listOf(Label(text = "Left"), Label(text = "Right")) },
                Image(imageUrl = "file:///android_asset/none.png").styled(Style(height = "120")),
                Separator().styled(Style(thickness = 2f, color = "#0000FF")),
                Spacer().styled(Style(height = "16"))
            )
        }

        val (_, view) = showTemplate(root)
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        val content = view.requireViewById<ViewGroup>(R.id.content)
        // Content is filled in after the view is shown, so the tree is read only once the spinner
        // has gone.
        idleUntil { progress.visibility == View.GONE }

        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, content.visibility)

        val vstack = content.getChildAt(0) as PLYStackLayout
        assertEquals(LinearLayout.VERTICAL, vstack.orientation)
        assertEquals(Color.GREEN, (vstack.background as ColorDrawable).color)
        // each child of a stack sits in its own frame
        val children = (0 until vstack.childCount).map { (vstack.getChildAt(it) as ViewGroup).getChildAt(0) }
        assertEquals(5, children.size)

        val title = children[0] as PLYTextView
        assertEquals("Title", title.text.toString())
        assertEquals(Color.RED, title.currentTextColor)
        // The font size is in sp, so 20 times the scaled density gives the size in pixels.
        assertEquals(20f * title.resources.displayMetrics.scaledDensity, title.textSize, 0.01f)

        val hstack = children[1] as PLYStackLayout
        assertEquals(LinearLayout.HORIZONTAL, hstack.orientation)
        val labels = (0 until hstack.childCount).map { ((hstack.getChildAt(it) as ViewGroup).getChildAt(0) as PLYTextView).text.toString() }
        assertEquals(listOf("Left", "Right"), labels)

        // Only the view type is checked, not the image.
        assertTrue(children[2] is android.widget.ImageView)

        val separator = children[3] as PLYSeparator
        assertEquals(Color.BLUE, (separator.background as ColorDrawable).color)
        // Style sizes go through px: a thickness of 2 gives px(2) as the separator's height.
        assertEquals(px(2), separator.layoutParams.height)

        val spacer = children[4] as Space
        assertEquals(px(16), spacer.layoutParams.height)
    }

    @Test
    fun aChildOfARowTakesTheRowsHeightTimesItsProportionAsWidth() {
        // the proportion is width to height: 2 in a row 100 high is 200 wide
        val row = HStack().styled(Style(height = "100")).apply {
            components = listOf(Label(text = "Wide").styled(Style(proportion = 2.0)))
        }
        val (_, view) = showTemplate(VStack().apply { components = listOf(row) })
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        idleUntil { progress.visibility == View.GONE }

        val vstack = view.requireViewById<ViewGroup>(R.id.content).getChildAt(0) as PLYStackLayout
        val hstack = (vstack.getChildAt(0) as ViewGroup).getChildAt(0) as PLYStackLayout
        val frame = hstack.getChildAt(0)
        // The frame's width is checked only once it has been set.
        idleUntil { frame.layoutParams.width > 0 }
        // The row's height style of 100 gives px(100).
        assertEquals(px(100), hstack.measuredHeight)
        assertEquals(px(200), frame.layoutParams.width)
    }

    @Test
    fun loaderShowsWhileContentLoadsAndGoesWhenItIsThere() {
        val root = VStack().apply { components = listOf(Label(text = "Offer")) }

        val (_, view) = showTemplate(root)
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        val content = view.requireViewById<ViewGroup>(R.id.content)
        // Right after showing, before the looper runs, the spinner is up and the content is
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.INVISIBLE, content.visibility)

        idleUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, content.visibility)
        // isLoaded turns true along with the spinner going.
        assertTrue(view.isLoaded)
    }

    @Test
    fun withoutContainersToReportTheLoaderGoesAfterTheFallbackDelay() {
        // a lone label is no container, so nothing reports the content loaded: the 700 ms fallback does
        val (_, view) = showTemplate(Label(text = "Offer"))
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        // Waits only for the label to be added, then checks that the spinner is still up at that
        // point.
        idleUntil { view.requireViewById<ViewGroup>(R.id.content).childCount > 0 }
        assertEquals(View.VISIBLE, progress.visibility)

        idleUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun aTemplateGivenAsJsonIsDecodedAndDrawn() {
        val template = """
            {"vendor_id": "json-offer", "background_color": "#FFFFFFFF",
             "root": {"type": "vstack", "components": [
                {"type": "label", "text": "From JSON", "styles": {"normal": {"color": "#FF000080"}}},
                {"type": "spacer", "styles": {"normal": {"height": "8"}}}
             ]}}
        """.trimIndent()
        // The template is passed as a JSON string under the template key of the bundle.
        val (_, view) = showPaywall(Bundle().apply { putString("template", template) })
        val progress = view.requireViewById<ProgressBar>(R.id.contentLoadingProgress)
        idleUntil { progress.visibility == View.GONE }

        val vstack = view.requireViewById<ViewGroup>(R.id.content).getChildAt(0) as PLYStackLayout
        val label = (vstack.getChildAt(0) as ViewGroup).getChildAt(0) as PLYTextView
        assertEquals("From JSON", label.text.toString())
        // colours are written #RRGGBBAA: half-transparent red
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), label.currentTextColor)
    }

    @Test
    fun withoutAPresentationTheLoadFailsAndTheUserIsTold() {
        val loaded = mutableListOf<Boolean>()
        val (_, view) = showPaywall(Bundle().apply {
            // A presentation id that no presentation matches, so loading fails.
            putParcelable("properties", PLYPresentationViewProperties(presentationId = "unknown"))
        }) { callbackPaywallLoaded = { loaded.add(it) } }
        idleUntil { ShadowDialog.getLatestDialog() != null }

        // The loaded callback fires exactly once, with false.
        assertEquals(listOf(false), loaded)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        // The spinner stays up when loading fails.
        assertEquals(View.VISIBLE, view.requireViewById<ProgressBar>(R.id.contentLoadingProgress).visibility)
    }
}
