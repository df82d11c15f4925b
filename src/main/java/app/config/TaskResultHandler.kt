package app.config

import kotlin.jvm.internal.Lambda
import lb.Task
import lb.c_2
import lb.d_2
import lb.h_2
import lb.p_2

// Registers the given listener on the task: modes 0 and 2 add a success listener, all others a failure listener.
class TaskResultHandler(promise: p_2, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    val promise: Task = promise

    /**
     * Mode selects how the listener is attached; the listener must match the mode, or the cast
     * below fails.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0, 2 -> promise.b(result as c_2)
            else -> {
                val failurePromise = promise as p_2
                val executor = h_2.a
                // Failure listeners run on the fixed executor from h_2.
                failurePromise.c(executor, result as d_2)
            }
        }
    }
}
