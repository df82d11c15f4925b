/*
 * Runs one of two deferred view jobs, chosen by id. Its two inputs are untyped and cast in run, so
 * the caller must pass the types each id expects: a nullable Bundle and a GalleryFragment for 11,
 * two Views for 16. Any other id does nothing.
 */
package f

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ch.nzz.vamp.gallery.GalleryFragment

/**
 * Work posted to a view's queue, picked by id: 11 opens a new gallery (second) at the image it was
 * opened with, unless it is restored from saved state (first); 16 moves a progress view (second)
 * below a toolbar (first) once the toolbar is laid out.
 */
class RunnableAction(private val id: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (id) {
            11 -> {
                val savedInstanceState = first as Bundle?
                val fragment = second as GalleryFragment
                // Only a fresh start jumps to the chosen image; after a restore the pager keeps
                // the page it restored.
                if (savedInstanceState == null) {
                    val selected = fragment.galleryData?.selectedImage ?: GalleryFragment.DEFAULT_POSITION
                    (fragment.binding?.pager as ViewPager2?)?.setCurrentItem(selected, false)
                }
            }
            16 -> {
                val toolbar = first as View
                val progressView = second as View
                // The toolbar's translationY plus its height is its visible bottom edge: shifted
                // by -40 with a height of 120, the progress view sits at 80.
                progressView.translationY = toolbar.translationY + toolbar.height
            }
        }
    }
}
