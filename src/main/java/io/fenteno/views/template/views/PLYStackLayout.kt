/*
 * A LinearLayout that clamps its incoming measure specs to optional min and max sizes before
 * LinearLayout measures its children. setParams holds the limits until the next onMeasure. Any
 * limit of 0 or less is skipped. The max is applied first and the min after it, and each new spec
 * reuses the original mode.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PLYStackLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var componentMinWidth = 0
    private var componentMaxWidth = 0
    private var componentMinHeight = 0
    private var componentMaxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Constrain width/height using the min and max values
        var newWidth = widthMeasureSpec
        var newHeight = heightMeasureSpec

        // The max is used only when tighter than the offered size. Example: offered 600, max 450
        // gives 450.
        if (componentMaxWidth > 0 && componentMaxWidth < parentWidth) {
            newWidth = MeasureSpec.makeMeasureSpec(
                componentMaxWidth,
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }
        // Checked against the size after the max step. Example: max 450 and min 500 end at 500, so
        // the min prevails.
        if (componentMinWidth > 0 && componentMinWidth > MeasureSpec.getSize(newWidth)) {
            newWidth = MeasureSpec.makeMeasureSpec(
                componentMinWidth,
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }

        if (componentMaxHeight > 0 && componentMaxHeight < parentHeight) {
            newHeight = MeasureSpec.makeMeasureSpec(
                componentMaxHeight,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        }
        // Same for height. With an AT_MOST spec a larger min only widens the bound and doesn't
        // force the height.
        if (componentMinHeight > 0 && componentMinHeight > MeasureSpec.getSize(newHeight)) {
            newHeight = MeasureSpec.makeMeasureSpec(
                componentMinHeight,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        }

        // Children are laid out within the adjusted specs, not the parent's originals.
        super.onMeasure(newWidth, newHeight)
    }

    /**
     * Sets min/max width, min/max height
     */
    fun setParams(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int) {
        componentMinWidth = minWidth
        componentMaxWidth = maxWidth
        componentMinHeight = minHeight
        componentMaxHeight = maxHeight
    }

}
