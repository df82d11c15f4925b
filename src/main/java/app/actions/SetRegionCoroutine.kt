/*
 * Stores regionCode as the Region user property through owner.profileManager, then sets
 * owner.region to region. State 0 starts the call and returns COROUTINE_SUSPENDED if it suspends,
 * and state 1 handles the resumed result. Whether the call fails or succeeds, owner.region ends up
 * as region. status becomes Error on failure and Idle on success.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.actions

import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.objects.UserProperty
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SetRegionCoroutine(
    @JvmField val owner: HomeViewModel,
    @JvmField val regionCode: String,
    @JvmField val region: Region,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 before the property call starts, 1 after; any other value throws.
     */
    @JvmField
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Any?> {
        // The new instance carries over owner, regionCode and region unchanged.
        return SetRegionCoroutine(owner,regionCode,region, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as SetRegionCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED;
        when(label){
            0->{
                result.getOrThrow()
                 try {
                    label = 1
                    // runs the suspending call with this coroutine as its continuation
                    if (suspend {
                            // Upper-casing with Locale.ROOT gives the same result on every device
                            // locale; for example, "zh" becomes "ZH".
                            owner.profileManager.setUserProperty(
                                UserProperty.Region,
                                regionCode.uppercase(Locale.ROOT)
                            )
                        }.startCoroutineUninterceptedOrReturn(this) === singletons
                    ) return singletons

                } catch (e: Exception) {
                    // The failure path still records region and returns early, so the Idle update
                    // below is skipped.
                    owner.status.value = Status.Error
                    owner.region.value = region
                    return Unit
                }
            }
            1->{
                try {
                    result.getOrThrow()
                } catch (e: Exception) {
                    owner.status.value = Status.Error
                    owner.region.value = region
                    return Unit
                }
            }else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Reached only after setUserProperty has completed without an exception, whether it
        // returned at once or after resuming.
        try {
            owner.status.value = Status.Idle
            owner.region.value = region

        } catch (e: Exception) {
            owner.status.value = Status.Error
            owner.region.value = region
        }
        return Unit

    }


}
