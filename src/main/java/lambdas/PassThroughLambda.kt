package lambdas

import kotlin.jvm.internal.Lambda
import navigation.NavigateAction
import types.KotlinType

/**
 * Ignores the given action and always returns [result].
 */
class PassThroughLambda(
    val result: KotlinType,
    // Variant index; every variant returns [result].
    val variant: Int
) : Lambda<KotlinType>(1), Function1<NavigateAction, KotlinType> {

    /**
     * The action is never read, so every call returns the same result instance.
     */
    override fun invoke(action: NavigateAction): KotlinType = result
}
