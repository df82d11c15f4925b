/*
 * Wraps a ViewPager with two switches. setPagingEnabled and the public swipeEnabled flag can turn
 * off swiping between pages. Touch-down events still reach the base class so it sees the start of
 * each gesture.
 */
package ch.nzz.vamp.presentation.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager as BaseViewPager

class VampViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseViewPager(context, attrs) {
    private var pagingEnabled: Boolean = true
    var swipeEnabled: Boolean = true

    /**
     * While paging is disabled this reports that no child can scroll. Otherwise it defers to the
     * base check.
     */
    override fun canScroll(view: View?, checkView: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return pagingEnabled && super.canScroll(view, checkView, dx, x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // ACTION_DOWN always goes to the base class, even when disabled, so the pager's gesture
        // start point stays current for later events.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(ev)
        // An IllegalArgumentException thrown by the base interception is printed and swallowed,
        // and the event is then not intercepted.
        try {
            return pagingEnabled && swipeEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Both flags must be true for the pager to handle the touch itself.
        return pagingEnabled && swipeEnabled && super.onTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

}
