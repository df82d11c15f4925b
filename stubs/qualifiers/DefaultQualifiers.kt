// Stands in for kotlin-reflect's default nullability qualifiers, their resolver, the descriptor
// visibilities and the default annotation parameter name (kotlin.reflect.jvm.internal.impl), under
// the names the shared lambda class (androidx/lifecycle/j1_2) uses.
package qualifiers

import descriptors.VisibilityLevel
import naming.Identifier

/** The annotations that set default qualifiers for a scope, outermost first. */
class DefaultQualifiers(@JvmField val annotations: List<Any?>)

/** Adds the qualifiers that [annotations] set to the outer [defaults]. */
open class QualifierResolver {
    open fun extend(defaults: DefaultQualifiers?, annotations: Any?): DefaultQualifiers {
        val outer = defaults?.annotations ?: emptyList()
        val added = (annotations as? Iterable<*>)?.toList() ?: emptyList()
        return if (added.isEmpty() && defaults != null) defaults else DefaultQualifiers(outer + added)
    }
}

object Visibilities {
    @JvmField val PUBLIC = VisibilityLevel("public")
    @JvmField val PRIVATE = VisibilityLevel("private")
    @JvmField val PACKAGE = VisibilityLevel("package")
    @JvmField val PROTECTED_MEMBER = VisibilityLevel("protected")
    @JvmField val PROTECTED_AND_PACKAGE = VisibilityLevel("protected_and_package")
}

object ParameterNames {
    /** The name of an annotation's default parameter. */
    @JvmField val DEFAULT_NAME: Identifier = Identifier.of("value")
}
