/*
 * When forceUpdate is true, asks activity.mainViewModel.checkForUpdate whether an update exists.
 * If the answer is true, it navigates to the update-available dialog through the activity's nav
 * controller. With forceUpdate false it ends at once with Unit. label makes it a two-state machine
 * so the check can suspend and resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import android.os.Bundle
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class UpdateCheckCoroutine(@JvmField val forceUpdate: Boolean, @JvmField val activity: MainActivity, completion: Continuation<Any?>?): SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> {
        return UpdateCheckCoroutine(forceUpdate,activity, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as UpdateCheckCoroutine).invokeSuspend(
            Result.success(Unit)
        )

    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        // Set in both states, so the test after the when sees the check's answer whether it
        // returned directly or after resuming.
        val updateAvailable: Any?
        when(label){
          0->{
              result.getOrThrow()

              if(!forceUpdate) return Unit

              val viewModel = activity.mainViewModel
              label = 1
              // runs the suspending call with this coroutine as its continuation
              updateAvailable = suspend { viewModel.checkForUpdate(activity) }.startCoroutineUninterceptedOrReturn(this)
              if(updateAvailable === singletons) return singletons
          }
            1->{
                // A failed check is rethrown here with no handler, so it ends the coroutine with
                // that exception.
                updateAvailable = result.getOrThrow()
            }else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The check's result must be a Boolean. Navigation is skipped when getNavController
        // returns null.
        if(updateAvailable as Boolean){
           activity.getNavController()?.navigate(R.id.action_global_updateAvailableDialog, Bundle(), null)
        }
        return Unit
    }
}
