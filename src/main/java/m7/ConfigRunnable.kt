/*
 * Callable work whose integer kind picks the body. Only kind 2 exists: it casts first and second
 * and writes the value into the holder.
 */
package m7

import kf.CacheHolder
import kf.CacheValue
import java.util.concurrent.Callable

/**
 * Work run on a config cache's executor; [kind] picks the body. Kind 2 writes the config [second]
 * to the storage of the cache [first].
 */
class ConfigRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Callable<Void> {
    override fun call(): Void? {
        // Any other kind throws IllegalArgumentException, and wrongly typed arguments fail their
        // casts.
        when (kind) {
            2 -> (first as CacheHolder).write(second as CacheValue)
            else -> throw IllegalArgumentException("No task for kind $kind")
        }
        // Callable<Void> needs a return value, and null is the only one Void allows.
        return null
    }
}
