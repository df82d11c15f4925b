package app.filter

import hl.ActionItem
import ul.RefreshJob

/**
 * Usable directly wherever a (RefreshJob) -> Boolean function is expected.
 */
object ItemFilter: (RefreshJob) -> Boolean {
    override fun invoke(it: RefreshJob): Boolean {
        // A null payload fails the is-check, so it yields false.
        return it.payload() is ActionItem
    }
}
