/*
 * A click listener that moves the offer list one item from the first fully visible position: back
 * for direction 0, forward for any other value.
 */
package carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ch.azmedien.az_live_baselland.databinding.ViewOffersContainerBinding

/**
 * The arrows of the offer list: direction 0 pages back, 1 pages forward; the list does not page
 * past its first or last offer.
 */
class OfferNavClickListener(
    private val binding: ViewOffersContainerBinding,
    private val direction: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = binding.recyclerView
        // Without a linear layout manager or an adapter, the click does nothing.
        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
        val count = list.adapter?.itemCount ?: return
        // When no item is fully visible, the first partly visible one is used instead.
        val current = layoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
            ?: layoutManager.findFirstVisibleItemPosition()
        val target = if (direction == 0) current - 1 else current + 1
        // Example: with 5 offers at position 4, forward gives 5, which lies outside 0 until 5, so
        // nothing scrolls.
        if (target in 0 until count) {
            list.smoothScrollToPosition(target)
        }
    }
}
