/*
 * Runs as a suspend block started by a coroutine builder. The runtime calls create for each start,
 * then invokeSuspend, which finishes in one step without suspending. The file-wide Suppress lets
 * it extend the standard library's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import app.consent.ConsentManagerController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * What follows a consent check that allows the user (ConsentCallback case 0): the consent string,
 * exported from the consent manager, is published again (appUpdateLive).
 */
class ConsentResultCoroutine(@JvmField val owner: HomeViewModel, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Each start gets a fresh instance bound to the same view model.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        @Suppress("UNCHECKED_CAST")
        return ConsentResultCoroutine(owner, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as ConsentResultCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before anything is published.
        result.getOrThrow()
        // postValue, unlike setValue, may be called from any thread.
        owner.appUpdateLive.postValue(ConsentManagerController.exportConsentString(owner.getApplication()))
        return Unit
    }
}
