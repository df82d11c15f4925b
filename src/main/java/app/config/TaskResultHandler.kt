package app.config

import kotlin.jvm.internal.Lambda
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import lb.h_2

// Registers the given listener on the task: modes 0 and 2 add a completion listener, all others a failure listener.
class TaskResultHandler(promise: Task<*>, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    val promise: Task<*> = promise

    /**
     * Mode selects how the listener is attached; the listener must match the mode, or the cast
     * below fails.
     */
    override fun invoke(result: Any?) {
        when (mode) {
            0, 2 -> (promise as Task<Any?>).addOnCompleteListener(result as OnCompleteListener<Any?>)
            else -> {
                val failurePromise = promise as Task<*>
                val executor = h_2.a
                // Failure listeners run on the fixed executor from h_2.
                failurePromise.addOnFailureListener(executor, result as OnFailureListener)
            }
        }
    }
}
