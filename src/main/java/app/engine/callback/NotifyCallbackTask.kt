/*
 * Runs one delivery of an engine job's outcome to a single request callback, on whatever thread
 * executes it. It takes the request's lock and then the job's lock, so the check that the callback
 * is still registered and the delivery happen together. On the failure path it reports the job's
 * stored exception. On the success path it acquires the resource, delivers it and then unregisters
 * the callback. Both paths end by decrementing the job's pending-callback count, whether or not
 * anything was delivered.
 */
package app.engine.callback

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.request.ResourceCallback
import request.SingleRequest

/**
 * Hands the result of an [EngineJob] to one [ResourceCallback]: kind 0 reports the
 * failure, any other kind delivers the loaded resource.
 */
class NotifyCallbackTask(
    @JvmField val engine: EngineJob,
    @JvmField val callback: ResourceCallback,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The cast requires every callback given to this task to be a SingleRequest; any
                // other type throws ClassCastException before anything is locked.
                val singleRequest = callback as SingleRequest
                singleRequest.stateVerifier.throwIfRecycled()
                // The request lock is always taken before the engine lock, in both branches; other
                // code taking the same two locks in reverse order would risk deadlock.
                synchronized(singleRequest.lockField) {
                    synchronized(engine) {
                        // Delivery is skipped when the callback is no longer in the job's list,
                        // but the pending count below is still decremented.
                        if (engine.callbacks.callbacksAndExecutors.contains(
                                CallbackAndExecutor(callback, com.bumptech.glide.util.Executors.directExecutor())
                            )
                        ) {
                            try {
                                val exception: GlideException? = engine.exceptionField
                                singleRequest.onLoadFailed(exception, 5)
                            } catch (e: Throwable) {
                                // Any throwable from the request is wrapped in CallbackException
                                // and rethrown out of run(), so the decrement below is not reached
                                // for that call.
                                throw CallbackException(e)
                            }
                        }
                        engine.decrementPendingCallbacks()
                    }
                }
            }
            else -> {
                val singleRequest = callback as SingleRequest
                singleRequest.stateVerifier.throwIfRecycled()
                synchronized(singleRequest.lockField) {
                    synchronized(engine) {
                        if (engine.callbacks.callbacksAndExecutors.contains(
                                CallbackAndExecutor(callback, com.bumptech.glide.util.Executors.directExecutor())
                            )
                        ) {
                            // Only the success branch acquires the resource, and it does so before
                            // handing it over; the failure branch acquires nothing.
                            engine.engineResource.acquire()
                            try {
                                val resource: EngineResource = engine.engineResource
                                val source: DataSource = engine.dataSource
                                val fromAlternateKey: Boolean = engine.isLoadedFromAlternateCacheKey
                                singleRequest.onResourceReady(resource, source, fromAlternateKey)
                            } catch (e: Throwable) {
                                throw CallbackException(e)
                            }
                            // Only after a successful delivery is the callback removed from the
                            // job; the failure branch leaves it registered.
                            engine.removeCallback(callback)
                        }
                        engine.decrementPendingCallbacks()
                    }
                }
            }
        }
    }
}
