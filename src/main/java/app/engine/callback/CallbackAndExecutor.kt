/*
 * Pairs a Glide resource callback with the executor it runs on.
 */
package app.engine.callback

import com.bumptech.glide.request.ResourceCallback
import java.util.concurrent.Executor

/**
 * A registered callback and the executor it is called on. Two entries are equal when they hold
 * the same callback, whatever the executor.
 */
class CallbackAndExecutor(@JvmField val callback: ResourceCallback, @JvmField val executor: Executor) {
    /**
     * Comparing callbacks alone lets a removal build a lookup entry with any executor and still
     * match the registered entry.
     */
    override fun equals(other: Any?): Boolean = other is CallbackAndExecutor && callback == other.callback

    override fun hashCode(): Int = callback.hashCode()
}
