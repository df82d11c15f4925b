// Stands in for kotlin-reflect's KotlinTypeRefiner and the lazy supertypes of a type constructor
// (kotlin.reflect.jvm.internal.impl.types.checker), under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 23 to 25) uses.
package checking

import typemodel.TypeMarker

/** Refines types for a module; this one leaves them as they are. */
open class TypeRefiner {
    open fun refine(type: TypeMarker): Any? = type
}

object RefinerDefaults {
    /** The capability key under which a module keeps its refiner. */
    @JvmField val KEY = "KotlinTypeRefiner"
}

/** A type constructor's supertypes, computed once. */
class SupertypeHolder(compute: () -> List<Any?>?) {
    @JvmField val supertypes: Lazy<List<Any?>?> = lazy(compute)
}
