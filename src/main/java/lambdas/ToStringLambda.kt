package lambdas

import kotlin.jvm.internal.Lambda
import types.KotlinType

/**
 * Maps a [KotlinType] to its string form.
 */
class ToStringLambda : Lambda<String>(1), Function1<KotlinType, String> {

    override fun invoke(type: KotlinType): String = type.toString()

    companion object {
        // Exposed as a plain static field so Java callers share one instance.
        @JvmField
        val INSTANCE = ToStringLambda()
    }
}
