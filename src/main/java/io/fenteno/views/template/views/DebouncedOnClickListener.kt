/*
 * Runs the click action only if at least debounceDuration milliseconds of elapsed realtime have
 * passed since the last accepted click; rejected clicks don't restart the wait.
 */
package io.fenteno.views.template.views

import android.os.SystemClock
import android.view.View

class DebouncedOnClickListener(
    private val debounceDuration: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= debounceDuration) {
            lastClickTime = now
            clickAction.invoke(v)
        }
    }
}
