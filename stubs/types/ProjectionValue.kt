// Stands in for kotlin.reflect's KTypeProjection as the reflection insides build it, under the name
// the shared lambda class (androidx/lifecycle/j1_2, case 8) uses.
package types

import kotlin.reflect.KVariance
import reflection.TypeHandle

/** A type argument: [STAR], or [type] with its [variance]. */
class ProjectionValue(@JvmField val variance: KVariance?, @JvmField val type: TypeHandle?) {
    companion object {
        @JvmField val STAR = ProjectionValue(null, null)
    }
}
