/*
 * Wraps a resource and delegates all its members to it, adding a synchronized holder count.
 */
package app.engine.callback

import com.bumptech.glide.load.engine.Resource

/**
 * Counts the holders of a loaded resource; the resource is recycled when the last one releases it.
 */
class EngineResource(private val resource: Resource<Any>) : Resource<Any> by resource {
    private var acquired = 0

    @Synchronized
    fun acquire() {
        acquired++
    }

    @Synchronized
    fun release() {
        // Releasing more often than acquiring throws instead of recycling the resource a second
        // time.
        check(acquired > 0) { "Cannot release a recycled or not yet acquired resource" }
        // With two holders, the first release leaves 1 and the second reaches 0 and recycles the
        // wrapped resource.
        if (--acquired == 0) {
            resource.recycle()
        }
    }
}
