/*
 * Keeps a visibility flag from the lifecycle's start and stop callbacks and forwards each change
 * to one optional callback.
 */
package ch.nzz.vamp.utils.appvisibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.appvisibility.AppVisibilityState

/**
 * Follows the process lifecycle (VampApp adds it to ProcessLifecycleOwner): the app is visible
 * from the first activity's start to the last one's stop. [onChange] (set by MainActivity) is told
 * each change.
 */
class DefaultAppVisibilityState : DefaultLifecycleObserver, AppVisibilityState {
    /**
     * Starts false, so the app counts as hidden until the first onStart; only the two callbacks
     * below write it.
     */
    override var isVisible: Boolean = false
        private set

    var onChange: ((Boolean) -> Unit)? = null

    override fun onStart(owner: LifecycleOwner) {
        isVisible = true
        onChange?.invoke(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        isVisible = false
        onChange?.invoke(false)
    }
}
