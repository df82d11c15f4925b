/*
 * An indeterminate, gray-tinted ProgressBar whose measure specs are clamped to optional min and
 * max sizes. setParams records the limits and onMeasure applies them on the next pass. Limits of 0
 * or less have no effect. The max is applied before the min and the spec mode is kept.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar

class PLYProgressBar(context: Context) : ProgressBar(context) {

    init {
        // Spinner mode. Showing determinate progress would require turning this off.
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
    }

    private var componentMinWidth = 0
    private var componentMaxWidth = 0
    private var componentMinHeight = 0
    private var componentMaxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth   = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight  = MeasureSpec.getSize(heightMeasureSpec)

        // Constrain width/height using the min and max values
        var newWidth = widthMeasureSpec
        var newHeight = heightMeasureSpec

        // The max applies only below the offered size. Example: offered 200, max 48 gives a 48
        // spec.
        if (componentMaxWidth > 0 && componentMaxWidth < parentWidth) {
            newWidth = MeasureSpec.makeMeasureSpec(
                componentMaxWidth,
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }
        // The min is checked after any max clamp, so with max 48 and min 64 the result is 64.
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
        // Same order for height. Under AT_MOST a raised min is only a ceiling, and the bar may
        // still measure smaller.
        if (componentMinHeight > 0 && componentMinHeight > MeasureSpec.getSize(newHeight)) {
            newHeight = MeasureSpec.makeMeasureSpec(
                componentMinHeight,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        }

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
