package app.actions

import android.view.View
import androidx.lifecycle.Observer
import ch.nzz.vamp.MainActivity

/**
 * MainActivity's observers of the article font, picked by [kind]: kind 0 gives the article shown
 * the new font size, kind 1 shows or hides the font size selector.
 */
class ProgressRunnable(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.getCurrentDetailFragment()?.setFontSize(value as Int)
            else -> activity.binding.fontSizeContainer.visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
