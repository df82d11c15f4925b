// Stands in for kotlin-reflect's internal error, lazy value, pair and projection helpers
// (kotlin.reflect.jvm.internal, kotlin), under the names the shared lambda class
// (androidx/lifecycle/j1_2) uses.
package lang

import reflection.TypeHandle
import types.ProjectionValue
import kotlin.reflect.KVariance

/** An internal error of the reflection code; [flags] is kept as given. */
class ReflectionError(message: String, @JvmField val flags: Int) : Error(message)

/** A value computed on first use. */
class LazyValue(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

class PairValue(@JvmField val first: Any?, @JvmField val second: Any?)

object Projections {
    @JvmStatic
    fun invariant(type: TypeHandle): ProjectionValue = ProjectionValue(KVariance.INVARIANT, type)
}
