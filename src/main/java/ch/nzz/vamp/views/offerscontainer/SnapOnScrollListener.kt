/*
 * Finds the view the snap helper would settle on and reports its adapter position when it differs
 * from the last one reported. In scroll mode this check runs on every scroll callback; in idle
 * mode it runs only when the scroll state becomes idle.
 */
package ch.nzz.vamp.views.offerscontainer

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position that a snapping list settles on: on every scroll step, or only once the
 * list has come to rest, as the behavior says. A position is reported once until it changes.
 */
open class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChange: (Int) -> Unit,
    private val behavior: Behavior = Behavior.NotifyOnScroll,
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NotifyOnScroll,
        NotifyOnScrollStateIdle
    }

    /**
     * Starts at NO_POSITION, so the first position found is reported, for example 0 on the first
     * scroll.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NotifyOnScroll) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NotifyOnScrollStateIdle && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        // With no layout manager or no snap view, as in an empty list, nothing is reported and the
        // last position is kept.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }
}
