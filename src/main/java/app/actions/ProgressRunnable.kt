/*
 * Forwards each observed font size to the detail fragment that MainActivity currently shows.
 */
package app.actions

import androidx.lifecycle.Observer
import ch.nzz.vamp.MainActivity

/**
 * MainActivity's observer of the article font size (kind 0): gives the article shown the new size.
 * The font size selector is shown and hidden by MainActivityObserver kind 0.
 */
class ProgressRunnable(private val activity: MainActivity, kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The value is cast to Int, so the source must emit Ints; with no detail fragment shown,
        // nothing happens.
        activity.getCurrentDetailFragment()?.setFontSize(value as Int)
    }
}
