/*
 * Draws a thin horizontal track with a cursor that is one segment wide, where the view's width is
 * split into numImages segments. setProgress moves the cursor to an image index plus a fractional
 * swipe offset. The track and cursor rectangles are computed inside onDraw and then reused.
 * Setting numImages or changing size clears needsLayout so the next draw recomputes them.
 */
package ch.nzz.vamp.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat as ColorCompat
import ch.azmedien.az_live_baselland.R

class ProgressGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    var numImages = 1
        set(value) {
            field = value
            needsLayout = false
            invalidate()
        }

    private var currentIndex = 1
    private var progress = 0f
    /**
     * False means the cached rectangles are stale and onDraw must rebuild them before drawing.
     */
    private var needsLayout: Boolean = false
    private val trackRect = RectF()
    private val cursorRect = RectF()
    private val trackPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = ColorCompat.getColor(context, R.color.border_default)
    }
    private val cursorPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = ColorCompat.getColor(context, R.color.action_secondary)
    }
    private val barHeight = context.resources.getDimension(R.dimen.activity_gallery_progress_bar_height)
    private val cursorHeight = context.resources.getDimension(R.dimen.activity_gallery_progress_cursor_height)
    /**
     * Width divided by numImages. For example, 300 px and 3 images give 100 px per segment.
     */
    private var segmentWidth = 0f

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        if (!needsLayout) {
            if (canvas != null) {
                // The vertical center is truncated to a whole pixel. For example, a height of 25
                // gives 12.5, which becomes 12.
                val centerY = (canvas.height / 2f).toInt().toFloat()
                val halfHeight = barHeight / 2f
                trackRect.set(0f, centerY - halfHeight, canvas.width.toFloat(), centerY + halfHeight)
                segmentWidth = canvas.width.toFloat() / numImages

                val halfCursorHeight = cursorHeight / 2f
                // The cursor rectangle starts at x 0. Each draw shifts it right by the current
                // offset instead of rebuilding it.
                cursorRect.set(0f, centerY - halfCursorHeight, segmentWidth, centerY + halfCursorHeight)
            }
            needsLayout = true
        }

        canvas?.drawRect(trackRect, trackPaint)

        // With segmentWidth 100, index 1 and offset 0.5, this gives 150, so the cursor covers 150
        // to 250.
        val cursorOffset = currentIndex * segmentWidth + progress * segmentWidth // Offset + SubProgress

        canvas?.drawRect(
            cursorOffset + cursorRect.left,
            cursorRect.top,
            cursorOffset + cursorRect.right,
            cursorRect.bottom,
            cursorPaint
        )
    }

    /** Moves the cursor to the image at index, offset by the share of the swipe to the next. */
    fun setProgress(index: Int, offset: Float) {
        currentIndex = index
        progress = offset
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size changes the canvas width, so the segment geometry is rebuilt on the next
        // draw.
        needsLayout = false
        invalidate()
    }
}
