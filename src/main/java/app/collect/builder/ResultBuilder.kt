/*
 * Builds an immutable list of ActivityProvider objects, one per job entry, and also acts as a Task
 * continuation that hands back a cached value. The three fields hold different types depending on
 * the constructor: the CacheHolder constructor serves then, and the ProviderHost constructor
 * serves buildList. Each method casts the fields back, so calling it on an instance made by the
 * other constructor throws ClassCastException.
 */
package app.collect.builder

import com.google.common.collect.ImmutableList
import com.google.common.collect.p0_2
import com.google.android.gms.tasks.Tasks
import i2.CapacityCalculator
import java.util.Arrays
import kf.CacheHolder
import kf.CacheValue
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import n9.CountryChangeJob

class ResultBuilder : WebViewBridge, SuccessContinuation<Void, CacheValue> {
    @JvmField
    val target: Any

    @JvmField
    val enabled: Boolean

    @JvmField
    val argument: Any

    /**
     * Always sets enabled to true, so then writes the holder's cache.
     */
    constructor(holder: CacheHolder, value: CacheValue) {
        target = holder
        enabled = true
        argument = value
    }

    constructor(host: ProviderHost, options: ProviderOptions, enabled: Boolean) {
        target = host
        argument = options
        this.enabled = enabled
    }

    /**
     * ids must have at least job.count entries. Every provider shares the same
     * ConsumeClickListener instance.
     */
    override fun buildList(position: Int, job: CountryChangeJob, ids: IntArray): ImmutableList<ActivityProvider> {
        val host = target as ProviderHost
        val options = argument as ProviderOptions
        val todayLay = enabled
        val sDate1 = ConsumeClickListener(host)
        p0_2.b
        kotlin.jvm.internal.h_2.d(4, "initialCapacity")
        var elements = arrayOfNulls<Any>(4)
        var count = 0

        for (index in 0 until job.count) {
            val landingTrain = ActivityProvider(position, job, index, options, ids[index], todayLay, sDate1)

            // 容量不足时按扩容规则复制数组
            val size = count + 1
            // Starting from 4 slots, adding the fifth element copies the array to the size
            // returned by expandedCapacity.
            if (elements.size < size) {
                elements = Arrays.copyOf(elements, CapacityCalculator.expandedCapacity(elements.size, size))
            }
            elements[count] = landingTrain
            count = size
        }
        return p0_2.v(count, elements)
    }

    /**
     * Ignores result and returns an already completed task holding the value. When enabled is set,
     * it first stores that task under the holder's lock.
     */
    override fun then(result: Void?): Task<CacheValue> {
        val holder = target as CacheHolder
        val update = enabled
        val value = argument as CacheValue
        CacheHolder.cache
        if (update) {
            synchronized(holder) {
                holder.cachedPromise = Tasks.forResult(value)
            }
        }
        return Tasks.forResult(value)
    }
}
