/*
 * A ConstraintLayout that clamps the measure specs it receives to optional min and max sizes
 * before its normal measuring runs. setParams stores the four limits and the next onMeasure reads
 * them; a limit of 0 or less is ignored. The max is applied first and the min second, so the min
 * wins when they conflict, and the incoming spec mode is always kept.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class PLYFrameLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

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

        // The max is applied only when it is smaller than the offered size. Example: offered 400
        // with max 300 gives a 300 spec in the same mode. If the offered size is 0, the max is
        // skipped.
        if (componentMaxWidth > 0 && componentMaxWidth < parentWidth) {
            newWidth = MeasureSpec.makeMeasureSpec(
                componentMaxWidth,
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }
        // Compares against the possibly clamped size. Example: parent 400, max 300, min 350 gives
        // 300 first and then 350.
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
        if (componentMinHeight > 0 && componentMinHeight > MeasureSpec.getSize(newHeight)) {
            newHeight = MeasureSpec.makeMeasureSpec(
                componentMinHeight,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        }

        // Under AT_MOST the raised min is only a larger upper bound, so the layout may still
        // measure itself smaller than the min. Only EXACTLY forces it.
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
