// Stands in for kotlin-reflect's type model (kotlin.reflect.jvm.internal.impl.types): KotlinType,
// SimpleType, TypeProjection, deferred and unwrapped types, under the names the shared lambda class
// (androidx/lifecycle/j1_2) uses.
package typesys

import checking.TypeRefiner
import kotlin.reflect.jvm.internal.impl.types.Variance
import typemodel.TypeMarker

/** A type with its type arguments (each a [ProjectionRef]). */
abstract class TypeRef : TypeMarker {
    abstract fun argumentList(): List<Any?>
}

/** A type that is not flexible. */
abstract class SimpleTypeRef : TypeRef()

/** A type whose refinement is a type of its own. */
abstract class UnwrappedType : TypeRef() {
    abstract fun refine(refiner: TypeRefiner): Any?
}

/** One type argument: a star, or [type] with its variance. */
class ProjectionRef(@JvmField val type: TypeRef, private val kind: Variance, private val star: Boolean) {
    fun isStarProjection(): Boolean = star

    fun projectionKind(): Variance = kind
}

/** A type computed on first use. */
class DeferredType(@JvmField val computation: () -> Any?)

/** What types are checked in. */
interface TypeContext

/** Gives a value when asked. */
fun interface TypeSupplier {
    fun compute(): Any?
}
