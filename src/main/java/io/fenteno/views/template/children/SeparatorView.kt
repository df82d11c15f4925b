/*
 * Sizes and colours a separator line during setup. The style thickness, converted with px and
 * rounded, sets the line's thin side, and the style's height or width sets its length.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.ViewGroup
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.views.PLYSeparator
import kotlin.math.roundToInt

internal class SeparatorView (context: Context, component: Separator): ChildView<Separator>(context, component) {
    override val context: Context = context
    override val view: PLYSeparator = PLYSeparator(context)
    override val component: Separator = component

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        val thickness = component.style().thickness
        // Only an explicit false makes the line vertical. Null or true produce a horizontal line
        // whose height is the thickness.
        if (component.isHorizontal == false) {
            // A missing thickness defaults to px(1). A missing length becomes -1, which
            // ViewGroup.LayoutParams treats as MATCH_PARENT.
            view.layoutParams = ViewGroup.LayoutParams(
                thickness?.let { px(it).roundToInt() } ?: px(1),
                component.style().height?.let { view.computeHeight(it, -1) } ?: -1
            )
        } else {
            view.layoutParams = ViewGroup.LayoutParams(
                component.style().width?.let { view.computeWidth(it, -1) } ?: -1,
                thickness?.let { px(it).roundToInt() } ?: px(1)
            )
        }
        // The background is set only when the style gives a colour; otherwise PLYSeparator keeps
        // its own.
        component.style().color?.let { color ->
            view.setBackgroundColor(color.parseColor())
        }
    }
}
