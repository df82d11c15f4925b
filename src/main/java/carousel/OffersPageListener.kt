/*
 * A function that is called with the snapped position and sets the two arrows' visibility; hidden
 * arrows are INVISIBLE, so the layout keeps their space.
 */
package carousel

import android.view.View
import ch.nzz.vamp.views.offerscontainer.OffersContainerView

/**
 * On each page the offer list snaps to, shows only the arrows that lead somewhere: no previous
 * arrow on the first offer, no next arrow on the last.
 */
class OffersPageListener(private val container: OffersContainerView) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val last = container.offers.size - 1
        // Example: with 3 offers, position 2 shows previous and hides next; a single offer hides
        // both.
        container.binding.previousArrow.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        container.binding.nextArrow.visibility = if (position < last) View.VISIBLE else View.INVISIBLE
    }
}
