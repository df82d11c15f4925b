/*
 * Draws a centered row of dots for the current page of a snapping RecyclerView. setRecyclerView
 * attaches a scroll listener, and setSnapHelper supplies the PagerSnapHelper it asks. When
 * scrolling settles, the snapped child's position becomes the selected dot, mirrored in
 * right-to-left layouts. setPageCount sets how many dots there are and resets the selection to the
 * first page in reading order. onMeasure sets the radius from px(4), and onDraw paints dots only
 * once a RecyclerView is attached, or five sample dots in the layout editor.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import io.fenteno.views.isRightToLeft
import io.fenteno.views.px
import kotlin.math.min

class PagerIndicator(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    private val unselectedPaint: Paint

    private val selectedPaint: Paint

    /**
     * Set in onMeasure, so it is 0 until the first measure pass.
     */
    private var desiredRadius: Int = 0

    /**
     * Used as a scratch rect. drawDots overwrites it with the clip bounds on every draw, replacing
     * anything passed to setBounds.
     */
    private var bounds: Rect

    private var pager: RecyclerView? = null

    private var count: Int = 0

    /**
     * A dot index, not an adapter position. In right-to-left it counts from the opposite end.
     */
    private var currentItem: Int = 0

    private val callback: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Does nothing until setSnapHelper has been called, and updates only when scrolling
            // has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapHelper != null) {
                snapHelper?.findSnapView(recyclerView.layoutManager)?.let { snapView ->
                    val pos = if (recyclerView.layoutManager == null) 0 else recyclerView.layoutManager!!.getPosition(snapView)
                    // Uses the adapter's count, not the count from setPageCount. With no adapter
                    // it treats the list as one item.
                    val itemCount = recyclerView.adapter?.itemCount ?: 1
                    // Example: right-to-left with 5 items and snapped position 1 selects dot 5 - 1
                    // - 1 = 3.
                    setCurrentItem(
                        if (isRightToLeft()) itemCount - 1 - pos else pos
                    )
                }
            }
        }
    }

    private var snapHelper: PagerSnapHelper? = null

    init {
        unselectedPaint = Paint().apply {
            color = Color.LTGRAY
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

        selectedPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

        bounds = Rect()
    }

    fun getBounds(): Rect {
        return bounds
    }


    fun getCurrentItem(): Int {
        return currentItem
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) {
            drawDots(canvas, 5, 2)
        } else if (pager != null) {
            drawDots(canvas, count, currentItem)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height are sized for a single dot plus padding. Showing several dots therefore
        // needs the parent to impose a wider EXACTLY width.
        desiredRadius = px(4)
        var desiredWidth: Int = desiredRadius * 2 + paddingLeft + paddingRight
        var desiredHeight: Int = desiredRadius * 2 + paddingTop + paddingBottom

        val widthSpecMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize: Int = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        //Measure Width
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSpecSize
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = min(desiredWidth, widthSpecSize)
        } else {
            //Be whatever you want
            width = desiredWidth
        }

        //Measure Height
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSpecSize
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = min(desiredHeight, heightSpecSize)
        } else {
            //Be whatever you want
            height = desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    private fun drawDots(c: Canvas, count: Int, active: Int) {
        // The dots are centered on the clip region, which is normally the whole view.
        c.getClipBounds(bounds)

        val cx = bounds.centerX().toFloat()
        val cy = bounds.centerY().toFloat()
        // Step between centers is 4 radii: one diameter plus a gap of one diameter.
        val ms = desiredRadius + desiredRadius * 3

        // Simplifies to cx - 2(count - 1)r, which centers the row. Example: 5 dots, r 8 gives
        // first center cx - 64, step 32, and last center cx + 64.
        var x0 = cx - ((count - 1) * desiredRadius + count * desiredRadius) + desiredRadius

        for (i in 0 until count) {
            val paint = if (i == active) selectedPaint else unselectedPaint
            c.drawCircle(x0, cy, desiredRadius.toFloat(), paint)
            x0 += ms.toFloat()
        }
    }

    fun setBounds(bounds: Rect) {
        this.bounds = bounds
    }


    /**
     * No range check. An index outside 0 until count highlights no dot.
     */
    fun setCurrentItem(currentItem: Int) {
        this.currentItem = currentItem

        invalidate()
    }

    fun setPageCount(count: Int) {
        this.count = count
        // Right-to-left starts on the last dot so the selection matches the callback's mirroring.
        val currentItem: Int = if (isRightToLeft()) count - 1 else 0
        setCurrentItem(currentItem)

        invalidate()
    }

    fun setRecyclerView(view: RecyclerView) {
        this.pager = view
        // Each call adds another listener and never removes one.
        view.addOnScrollListener(callback)
    }

    fun setSelectedColor(selectedColor: Int) {
        // Takes effect on the next redraw, since no invalidate happens here.
        selectedPaint.color = selectedColor
    }

    fun setSnapHelper(snapHelper: PagerSnapHelper) {
        this.snapHelper = snapHelper
    }

    fun setUnselectedColor(unselectedColor: Int) {
        unselectedPaint.color = unselectedColor
    }

}
