package app.lambdas

import kotlin.jvm.internal.Lambda

/**
 * Accepts a destination only when [graph] has no back stack entry stored under its id.
 */
class NotInGraphFilter(@JvmField val graph: Coordinator, @JvmField val kind: Int) : Lambda<Boolean>(1), Function1<Destination, Boolean> {

    /**
     * Both kinds apply the same test; a destination already saved in the back stack map is
     * rejected.
     */
    fun test(it: Destination): Boolean {
        return when (kind) {
            0 -> {
                !graph.backStackMap.containsKey(it.id)
            }
            else -> {
                !graph.backStackMap.containsKey(it.id)
            }
        }
    }

    override fun invoke(p1: Destination): Boolean {
        return when (kind) {
            0 -> test(p1)
            else -> test(p1)
        }
    }

}
