/*
 * Reserves empty space for a spacer component. It creates a drawable View when the style sets any
 * background, gradient or colour, and a Space otherwise. Setup then sizes the view from the style.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.template.models.Spacer

internal class SpaceView (context: Context, component: Spacer): ChildView<Spacer>(context, component) {
    override val context: Context = context
    override val component: Spacer = component
    /**
     * component is declared above this line, so it is set before hasToDraw reads it. Swapping the
     * two would run the check before the component exists.
     */
    override val view: View = if (hasToDraw()) {
        android.view.View(context)
    } else {
        android.widget.Space(context)
    }

    private fun hasToDraw(): Boolean {
        return component?.style()?.backgroundColor != null
                || component?.style()?.backgroundGradient != null
                || component?.style()?.color != null
                || component?.style()?.borderColor != null
                || component?.style()?.selectedColor != null
                || component?.style()?.unSelectedColor != null
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        // A style size, when present, sets both dimensions and overrides width and height. For
        // example, size 20 yields a square, with each side converted by computeWidth or
        // computeHeight.
        view.layoutParams = ViewGroup.LayoutParams(
            component.style().size?.let { view.computeWidth(it) } ?: view.computeWidth(component.style().width),
            component.style().size?.let { view.computeHeight(it) } ?: view.computeHeight(component.style().height)
        )
    }
}
