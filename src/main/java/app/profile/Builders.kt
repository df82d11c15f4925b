/*
 * Lets Java start a coroutine through kotlinx's launch, picking defaults by a bit mask.
 */
package app.profile

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines' launch with its default arguments, for the app's Java callers: bit 1 of
 * [mask] leaves out [context], bit 2 leaves out [start]. [block] is a suspending lambda on the
 * scope (a function of the scope and a continuation).
 */
@Suppress("UNCHECKED_CAST")
fun launch(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    mask: Int
): Job {
    // A null context also falls back to EmptyCoroutineContext. Example: mask 3 ignores both
    // arguments, while mask 2 with a context and LAZY keeps the context but starts DEFAULT.
    val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
    val launchStart = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
    // block must have the suspend-lambda shape, as ToggleNotificationJob does.
    return scope.launch(launchContext, launchStart, block as suspend CoroutineScope.() -> Unit)
}
