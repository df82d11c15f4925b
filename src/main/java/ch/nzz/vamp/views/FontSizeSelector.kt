/*
 * Builds three equal-width option views in code, one per entry of SIZES, and marks the one equal
 * to the font manager's current size. Picking an option stores the size in the manager and then
 * reads it back, so the mark shows the stored value, not just the tap.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.font.FontChangeManager
import app.snackbar.FontSizeClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The font size selector over an article: three options (normal, larger, largest, in percent of
 * the normal size); picking one sets the reader's font size.
 */
class FontSizeSelector(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), KoinComponent {

    /** The selector's views: the container of its options and the options themselves. */
    class Views(val container: LinearLayout, val options: List<TextView>)

    private val fontChangeManager: FontChangeManager by inject()

    var binding: Views? = null

    init {
        val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val options = SIZES.mapIndexed { index, size ->
            TextView(context).apply {
                text = "A"
                gravity = Gravity.CENTER
                // Each option previews its own size: 16sp times the percent, so 100, 115 and 130
                // give 16, 18.4 and 20.8 sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f * size / 100f)
                setOnClickListener(FontSizeClickListener(this@FontSizeSelector, index))
                // Width 0 with weight 1 splits the row evenly among the options.
                container.addView(this, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = Views(container, options)
        // Runs after binding is set, since it reads the options through it.
        showSelected()
    }

    private fun select(size: Int) {
        fontChangeManager.setFontSize(size)
        showSelected()
    }

    private fun showSelected() {
        // In the layout editor the manager is never read and the first option shows as selected. A
        // current size outside SIZES leaves no option selected.
        val current = if (isInEditMode) SIZES[0] else fontChangeManager.currentFontSize()
        binding?.options?.forEachIndexed { index, option -> option.isSelected = SIZES[index] == current }
    }

    companion object {
        /** The font sizes of the three options, in percent of the normal size. */
        private val SIZES = intArrayOf(100, 115, 130)

        @JvmStatic
        fun onFirstOptionClick(selector: FontSizeSelector) = selector.select(SIZES[0])

        @JvmStatic
        fun onSecondOptionClick(selector: FontSizeSelector) = selector.select(SIZES[1])

        @JvmStatic
        fun onThirdOptionClick(selector: FontSizeSelector) = selector.select(SIZES[2])
    }
}
