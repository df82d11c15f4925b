/*
 * Tracks one load's outcome and its outstanding notification tasks; the last task to finish
 * releases the job's own hold on the resource. Both mutators are synchronized on the job, so
 * removals and countdowns from different threads do not interleave.
 */
package app.engine.callback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.ResourceCallback
import com.bumptech.glide.util.Executors

/**
 * One load and the callbacks waiting for it; holds the result (resource or failure) that
 * [NotifyCallbackTask]s hand on.
 */
class EngineJob(@JvmField val pendingCallbacks: Int) {
    @JvmField
    val callbacks = CallbacksAndExecutors()

    @JvmField
    var exceptionField: GlideException? = null

    lateinit var engineResource: EngineResource

    lateinit var dataSource: DataSource

    var isLoadedFromAlternateCacheKey = false

    /**
     * A private copy of the constructor value that only ever counts down, leaving pendingCallbacks
     * unchanged.
     */
    private var pending = pendingCallbacks

    @Synchronized
    fun removeCallback(callback: ResourceCallback) {
        // The direct executor in the lookup entry does not matter, because entries compare by
        // callback only.
        callbacks.callbacksAndExecutors.remove(CallbackAndExecutor(callback, Executors.directExecutor()))
    }

    /** Once every queued task has run, the job lets go of its own hold on the resource. */
    @Synchronized
    fun decrementPendingCallbacks() {
        // Counting down when nothing is pending throws IllegalStateException, since each task may
        // decrement only once.
        check(pending > 0) { "Not yet complete!" }
        // The isInitialized check skips the release when no resource was ever set; for example,
        // with 2 pending, the first call leaves 1 and the second reaches 0 and releases.
        if (--pending == 0 && ::engineResource.isInitialized) {
            engineResource.release()
        }
    }
}
