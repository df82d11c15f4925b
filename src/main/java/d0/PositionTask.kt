/*
 * A Runnable that acts only when run, switching on kind. The target is cast to the type that kind
 * needs, so a wrong target fails with ClassCastException only at run time.
 */
package d0

import ch.nzz.vamp.ixdadex.IxdaDexFragment

/**
 * Work posted for one page [position], picked by [kind]: kind 1 refreshes the article pager's
 * bottom bar for that page (after its article gained a track or a share URL).
 */
class PositionTask(private val position: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as IxdaDexFragment).updateBottomBar(position)
            else -> throw IllegalArgumentException("No task for kind $kind")
        }
    }
}
