// Stand-in for Airship (com.urbanairship, not served): its layout engine's score view and the
// container of a checkable view (checkbox or switch), under the package and names the app's files
// use.
package checkviews

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout

class ScoreView(context: Context) : View(context)

/** Holds one checkable view; [getCheckableView] gives it. */
class CheckableContainerView(context: Context) : FrameLayout(context) {
    private val checkable = Checkable(CheckBox(context)).also { addView(it.view) }

    fun getCheckableView(): Checkable = checkable

    /** The checkable view the container holds. */
    class Checkable(val view: View)
}
