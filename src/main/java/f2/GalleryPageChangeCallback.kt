/*
 * Bridges ViewPager2 page events to the GalleryFragment: scroll positions drive the progress
 * gallery, and a settled page updates the fragment's state.
 */
package f2

import androidx.viewpager2.widget.ViewPager2
import ch.nzz.vamp.gallery.GalleryFragment
import ch.nzz.vamp.presentation.ui.view.ProgressGalleryView

/**
 * Follows the gallery's pager: the progress bar moves with the swipe, and the image that settles
 * becomes the current one, with its caption and position.
 */
class GalleryPageChangeCallback(private val fragment: GalleryFragment) : ViewPager2.OnPageChangeCallback() {

    /**
     * Midway from page 2 to page 3 this passes (2, 0.5); a missing binding skips the update.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        (fragment.binding?.gallery as ProgressGalleryView?)?.setProgress(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // Stored first, so the info update runs with the new position already in place.
        fragment.currentPosition = position
        fragment.updateImageInfo()
    }
}
