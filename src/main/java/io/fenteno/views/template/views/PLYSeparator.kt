/*
 * A content-free View, used as a separator line, whose size comes only from its suggested minimum
 * and the parent's spec.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class PLYSeparator(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): View(context, attrs, defStyleAttr, defStyleRes) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize2(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize2(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    companion object {
        /**
         * Differs from View.getDefaultSize, which returns the spec size for AT_MOST. Here AT_MOST
         * gives min(size, specSize). Example: suggested minimum 0 with AT_MOST 500 gives 0, so
         * wrap_content stays zero unless a minimum or background size exists.
         */
        private fun getDefaultSize2(size: Int, measureSpec: Int): Int {
            var result = size
            val specMode = MeasureSpec.getMode(measureSpec)
            val specSize = MeasureSpec.getSize(measureSpec)

            when (specMode) {
                MeasureSpec.UNSPECIFIED -> result = size
                MeasureSpec.AT_MOST -> result = min(size, specSize)
                MeasureSpec.EXACTLY -> result = specSize
            }
            return result
        }
    }

}
