/*
 * Adds the gap to the left of every card but the first, so neighbouring cards sit apart while the
 * first card has no leading margin.
 */
package carousel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a gap of 8 dp between neighbouring offer cards.
 */
class OffersItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted once to pixels and rounded; for example, density 2.625 gives 21 px.
     */
    private val gap = Math.round(8 * context.resources.displayMetrics.density)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = gap
        }
    }
}
