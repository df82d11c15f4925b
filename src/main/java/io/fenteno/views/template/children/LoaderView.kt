/*
 * Displays a loader component as a progress bar. On each draw it passes the computed min and max
 * bounds to the bar. When the style gives a colour, it also tints the indeterminate animation with
 * that colour.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import io.fenteno.views.parseColor
import io.fenteno.views.template.models.Loader
import io.fenteno.views.template.views.PLYProgressBar

internal class LoaderView (context: Context, component: Loader): ChildView<Loader>(context, component) {
    override val context: Context = context
    override val view: PLYProgressBar = PLYProgressBar(context)
    override val component: Loader = component

    override fun draw() {
        super.draw()

        view.setParams(
            minWidth = componentMinWidth,
            maxWidth = componentMaxWidth,
            minHeight = componentMinHeight,
            maxHeight = componentMaxHeight
        )

        component.style().color?.let { color ->
            if (color.length >= 7 && color.startsWith("#")) {
                try {
                    val colorValue = color.parseColor(Color.GRAY)
                    view.indeterminateTintList = ColorStateList.valueOf(colorValue)
                } catch (e: Exception) {
                    view.indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
                }
            }
        }
    }
}
