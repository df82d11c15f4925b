/*
 * If owner.user holds a user, starts owner.cmpManager's consent flow with the app context and that
 * user. The result handler is a case 0 ConsentCallback, which stores each result on cmpManager and
 * may launch ConsentResultCoroutine. With no user the coroutine ends at once with Unit. Like the
 * other coroutines here, label drives a two-state machine so the flow can suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import android.content.Context
import ch.nzz.vamp.data.model.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class UserCheckCoroutine(@JvmField val owner: HomeViewModel, @JvmField val appContext: Context, completion:Continuation<Any?>?):SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> {
        return UserCheckCoroutine(owner, appContext, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as UserCheckCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when(label) {
            0-> {
                result.getOrThrow()
                // The user is read once at the start; later changes to owner.user do not affect
                // this run.
                val user: User? = owner.user.value
                if (user != null) {
                    // Created before the call so the flow's callback lambda captures it.
                    val callback = ConsentCallback(owner, 0)
                    label = 1
                    // runs the suspending call with this coroutine as its continuation
                    if (suspend {
                            owner.cmpManager.startConsentFlow(appContext, user) { callback(it) }
                        }.startCoroutineUninterceptedOrReturn(this) === singletons
                    ) return singletons
                }
            }
            1->{
                // A failure from the consent flow is rethrown here and not handled.
                result.getOrThrow()
            }else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
            return Unit
    }

}
