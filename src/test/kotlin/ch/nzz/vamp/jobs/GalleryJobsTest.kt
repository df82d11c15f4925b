/*
 * Tests the image gallery from app launch. An article page's JavaScript bridge receives a navigate
 * message with gallery data, and the gallery fragment then opens as the navigation host's primary
 * fragment with the images in a ViewPager2. Images are 40 by 30 PNG files written to the app's
 * cache and referenced by file URIs. Gestures are synthesized: swipes use ViewPager2's fake drag
 * and taps are dispatched MotionEvents. The paused main looper is then advanced by hand so
 * animations and gesture timeouts complete, and Koin is stopped after each test.
 */
package ch.nzz.vamp.jobs

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.gallery.GalleryFragment
import com.ortiz.touchview.TouchImageView
import gallery.ImageViewHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The gallery jobs from the program's start: an article page asks (through its JavaScript bridge)
 * for its image gallery, which opens with the images in a pager, their captions and the position.
 * The images are small PNG files on this machine.
 */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GalleryJobsTest {
    companion object {
        lateinit var server: BackendServer
        @JvmStatic @BeforeClass fun startBackend() { server = AppStart.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() = BackendTestSupport.stop(server)
    }

    /**
     * Robolectric's application object; its cache directory holds the generated images.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After fun stopApp() = stopKoin()

    private fun png(name: String): String {
        val file = File(app.cacheDir, name)
        // Pixel content does not matter; the file must only decode as a 40 by 30 image, the same
        // width and height the gallery data declares.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file).toString()
    }

    /**
     * Recurses into each fragment's child manager, parent before children, so pages nested inside
     * other fragments are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun page(activity: MainActivity): WebViewFragment =
        fragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().first { it.jsBridge != null && it.isResumed }

    private fun gallery(activity: MainActivity): GalleryFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? GalleryFragment

    /** The article page's gallery link, as the page script posts it. */
    private fun openGallery(
        activity: MainActivity,
        pictures: List<Pair<String, String?>> = listOf("Der Rhein" to "Foto: A. Muster", "Die Altstadt" to "Foto: B. Beispiel", "Der Markt" to null),
    ): GalleryFragment {
        // Each picture becomes one JSON image object, and an authors field is added only when an
        // author is given. For example, index 2 with "Der Markt" and null gives bild2.png and no
        // authors key. Captions are inserted unescaped, so they must hold no quotes.
        val images = pictures
            .mapIndexed { i, (caption, author) ->
                """{"url":"${png("bild$i.png")}","width":40,"height":30,"caption":"$caption",""" +
                    """"captionHtml":"<p>$caption <a href=\"/region\">mehr</a></p>"""" +
                    (author?.let { ""","authors":"$it"}""" } ?: "}")
            }
        // selectedImage 0 makes the gallery open on the first image.
        page(activity).jsBridge!!.postMessage(
            """{"type":"navigate","payload":{"to":"gallery","cmsId":"ld.1.100","path":"/region",""" +
                """"galleryData":{"id":"g1","selectedImage":0,"sharingUrl":"https://backend.test/region/ld.1.100",""" +
                """"articleTitle":"Bilder aus Liestal","images":[${images.joinToString(",")}]}}}"""
        )
        // binding is non-null only once the fragment's view exists, so this waits for the view and
        // not just for the navigation.
        assertTrue("the gallery did not open", AppStart.idleUntil { gallery(activity)?.binding != null })
        return gallery(activity)!!
    }

    private fun holder(fragment: GalleryFragment, position: Int): ImageViewHolder? {
        val pager = fragment.binding!!.pager as ViewPager2
        // ViewPager2's first child is its internal RecyclerView; the result is null for a position
        // whose holder is not currently bound.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as ImageViewHolder?
    }

    private fun touch(view: View, action: Int, time: Long, down: Long) {
        // Aims at the view's centre; the separate down time ties each up event to its own down as
        // one gesture.
        val event = MotionEvent.obtain(down, time, action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A tap (down and up 50 ms apart); then the clock moves on past the double-tap timeout. */
    private fun tap(view: View, twice: Boolean = false) {
        val start = SystemClock.uptimeMillis()
        // For a double tap, the second tap starts 150 ms after the first; each up comes 50 ms
        // after its down.
        for (t in if (twice) listOf(start, start + 150) else listOf(start)) {
            touch(view, MotionEvent.ACTION_DOWN, t, t)
            touch(view, MotionEvent.ACTION_UP, t + 50, t)
        }
        // Moving the clock on lets the gesture's pending timeouts fire before the caller checks
        // state, and keeps the next tap from joining this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun anArticlesGalleryShowsItsImagesWithCaptionsAndPosition() {
        val activity = AppStart.launchHome().get()
        val fragment = openGallery(activity)
        val views = fragment.binding!!

        assertEquals(3, (views.pager as ViewPager2).adapter!!.itemCount)
        // The counter is one-based, "position / count": the first of three images reads "1 / 3".
        assertEquals("1 / 3", views.captionText.text.toString())
        // The subtitle is captionHtml as plain text, link text included, so "<p>Der Rhein <a
        // …>mehr</a></p>" reads "Der Rhein mehr".
        assertEquals("Der Rhein mehr", views.subtitleText.text.toString())
        assertEquals("Foto: A. Muster", views.titleText.text.toString())
        // Images load asynchronously, so the drawable is polled.
        assertTrue("the first image not shown", AppStart.idleUntil { holder(fragment, 0)?.imageView?.drawable != null })
    }

    @Test
    fun swipingZoomingAndTappingActOnTheShownImage() {
        val activity = AppStart.launchHome().get()
        val fragment = openGallery(activity)
        val views = fragment.binding!!
        val pager = views.pager as ViewPager2

        // a swipe to the left (dragged as a finger drags the pager) moves on to the next image
        assertTrue(pager.beginFakeDrag())
        // Ten steps of a tenth of the width drag one full page; negative offsets move on to the
        // next image.
        repeat(10) { pager.fakeDragBy(-pager.width / 10f) }
        pager.endFakeDrag()
        // Lets the pager's settle animation run after the drag ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue("not on the second image", AppStart.idleUntil { views.captionText.text.toString() == "2 / 3" })
        assertEquals(1, fragment.currentPosition)
        assertEquals("Die Altstadt mehr", views.subtitleText.text.toString())
        assertEquals("Foto: B. Beispiel", views.titleText.text.toString())

        val image: TouchImageView = holder(fragment, 1)!!.imageView
        // a double tap zooms in, a second one zooms out again
        tap(image, twice = true)
        assertEquals(3f, image.d, 0.001f)
        tap(image, twice = true)
        assertEquals(1f, image.d, 0.001f)

        // a single tap hides the toolbar and the footer, the next one shows them again
        assertEquals(View.VISIBLE, views.chipList.visibility)
        tap(image)
        // One tap hides both views as INVISIBLE, not GONE, so they keep their place in the layout.
        assertEquals(View.INVISIBLE, views.chipList.visibility)
        assertEquals(View.INVISIBLE, views.listA.visibility)
        tap(image)
        assertEquals(View.VISIBLE, views.chipList.visibility)

        // the third image has no author, so its author line is hidden; back on the second it shows again
        val swipe = { by: Int, shown: String ->
            assertTrue(pager.beginFakeDrag())
            repeat(10) { pager.fakeDragBy(by * pager.width / 10f) }
            pager.endFakeDrag()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertTrue("not on image $shown", AppStart.idleUntil { views.captionText.text.toString() == shown })
        }
        // The first argument sets the drag's direction: -1 goes to the next image, 1 back to the
        // previous.
        swipe(-1, "3 / 3")
        // The third picture has no authors field, so its author line is GONE.
        assertEquals(View.GONE, views.titleText.visibility)
        swipe(1, "2 / 3")
        assertEquals("author line hidden", View.VISIBLE, views.titleText.visibility)
        assertEquals("Foto: B. Beispiel", views.titleText.text.toString())
    }

    @Test
    fun aSingleImageShowsNoCounterAndTheCloseButtonReturnsToThePage() {
        val activity = AppStart.launchHome().get()
        val views = openGallery(activity, listOf("Der Rhein" to "Foto: A. Muster")).binding!!

        // With a single image, the counter is INVISIBLE and the gallery view is GONE.
        assertEquals(View.INVISIBLE, views.captionText.visibility)
        assertEquals(View.GONE, views.gallery.visibility)
        assertEquals("Der Rhein mehr", views.subtitleText.text.toString())

        // performClick returns true only when a click listener ran, so this also checks that the
        // view has one.
        assertTrue(views.imageView.performClick())
        assertTrue("the gallery did not close", AppStart.idleUntil { gallery(activity) == null })
        // After the close, the home tabs must again include the quoted title "Startseite".
        assertTrue(AppStart.homeTabs(activity).contains("\"Startseite\""))
    }
}
