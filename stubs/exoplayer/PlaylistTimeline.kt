// Stands in for ExoPlayer 2.19.1's package-private PlaylistTimeline: the timelines of the playlist
// items joined into one.
package exoplayer

import com.google.android.exoplayer2.AbstractConcatenatedTimeline
import com.google.android.exoplayer2.Timeline

/**
 * Joins the items' timelines by running totals of their window and period counts: counts 2, 0, 3
 * give offsets 0, 2, 2, so window 2 maps to the last child starting at or before it, child 2.
 */
class PlaylistTimeline(snapshots: List<MediaSourceHolderSnapshot>, shuffleOrder: PlayerShuffleOrder) :
    AbstractConcatenatedTimeline(false, shuffleOrder.order) {

    private val timelines = snapshots.map { it.timeline }
    private val uids = snapshots.map { it.uid }
    private val firstWindowInChild = IntArray(timelines.size)
    private val firstPeriodInChild = IntArray(timelines.size)
    private val windowCountTotal: Int
    private val periodCountTotal: Int

    init {
        var windows = 0
        var periods = 0
        timelines.forEachIndexed { index, timeline ->
            firstWindowInChild[index] = windows
            firstPeriodInChild[index] = periods
            windows += timeline.windowCount
            periods += timeline.periodCount
        }
        windowCountTotal = windows
        periodCountTotal = periods
    }

    fun firstWindowIndex(shuffleModeEnabled: Boolean): Int = getFirstWindowIndex(shuffleModeEnabled)

    override fun getWindowCount(): Int = windowCountTotal

    override fun getPeriodCount(): Int = periodCountTotal

    override fun getChildIndexByPeriodIndex(periodIndex: Int): Int =
        firstPeriodInChild.indexOfLast { it <= periodIndex }

    override fun getChildIndexByWindowIndex(windowIndex: Int): Int =
        firstWindowInChild.indexOfLast { it <= windowIndex }

    override fun getChildIndexByChildUid(childUid: Any): Int = uids.indexOf(childUid)

    override fun getTimelineByChildIndex(childIndex: Int): Timeline = timelines[childIndex]

    override fun getFirstPeriodIndexByChildIndex(childIndex: Int): Int = firstPeriodInChild[childIndex]

    override fun getFirstWindowIndexByChildIndex(childIndex: Int): Int = firstWindowInChild[childIndex]

    override fun getChildUidByChildIndex(childIndex: Int): Any = uids[childIndex]
}
