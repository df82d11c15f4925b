/*
 * Runs owner.checkUserSession as a two-state machine on label. State 0 starts the call with this
 * object as continuation and returns COROUTINE_SUSPENDED if it suspends; a later resume re-enters
 * invokeSuspend in state 1 with the call's result. The file-level Suppress lets the class extend
 * the standard library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import ch.nzz.vamp.objects.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Runs checkUserSession. Any Exception, whether thrown at once or after suspending, goes to error and
 * resets status to Idle. Success leaves both untouched.
 */
class LoadErrorCoroutine (@JvmField val owner: HomeViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 before the first run, 1 once checkUserSession has been started; any other
     * value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> {
        // Fresh instance per start, so each launch has its own label.
        return LoadErrorCoroutine(owner, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as LoadErrorCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when(label){
            0->{

                // A failed start value is rethrown before checkUserSession runs.
                result.getOrThrow()

                try {
                    // Set before the call so that a later resume lands in state 1.
                    label = 1
                    // runs the suspending call with this coroutine as its continuation
                    if (
                        suspend { owner.checkUserSession() }.startCoroutineUninterceptedOrReturn(this) === singletons) return singletons
                } catch (e: Exception) {

                    owner.error.value = e
                    owner.status.value = Status.Idle
                }
            }
            1->{
                try {
                    // A failure from the suspended call is rethrown here so the same handler as
                    // state 0 records it.
                    result.getOrThrow()

                } catch (e: Exception) {

                    owner.error.value = e
                    owner.status.value = Status.Idle
                }
            }else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
