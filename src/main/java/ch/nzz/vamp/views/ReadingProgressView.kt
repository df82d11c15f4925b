/*
 * Draws a progress bar by setting the inner view's width as a share of the container's width.
 * updateProgress computes that width, and the private progressViewWidth setter writes it into the
 * inner view's layout params.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.azmedien.az_live_baselland.R
import app.ui.binding.ListItemBinding
import kotlin.math.min

class ReadingProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ListItemBinding

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.reading_progress_view, this, false)
        addView(root)
        binding = ListItemBinding.bind(root)
    }

    fun updateProgress(currentValue: Int, maxValue: Int) {
        val viewWidth = binding.frameLayout.width
        if (currentValue == 0) {
            progressViewWidth = viewWidth
            return
        }
        // The width scales by maxValue/currentValue and is capped at the container width: with
        // width 400, max 50 and current 100 it gives 200, while current 25 gives 800, which is
        // capped to 400.
        val progress = maxValue.toFloat() / currentValue * viewWidth
        progressViewWidth = min(progress.toInt(), viewWidth)
    }

    override fun setBackgroundColor(color: Int) {
        binding.frameLayout.setBackgroundColor(color)
    }

    private var progressViewWidth: Int
        get() = binding.progressView.width
        set(value) {
            val params = binding.progressView.layoutParams
            val layoutParams = params as FrameLayout.LayoutParams
            layoutParams.width = value
            binding.progressView.layoutParams = layoutParams
        }
}
