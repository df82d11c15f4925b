// Stands in for kotlin-reflect's lazy Java package fragment and value-parameter resolution
// (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors), under the names the shared lambda
// class (androidx/lifecycle/j1_2, cases 18 to 20) uses.
package javascope

import javareflect.ReflectPackage

/** The declarations of a Java package, resolved in [context]. */
class JavaPackageFragment(@JvmField val context: Any?, @JvmField val javaPackage: ReflectPackage) {
    @JvmField val fqName: String = javaPackage.fqName

    companion object {
        @JvmField val PROPERTIES = arrayOf("binaryClasses", "partToFacade")
    }
}

/** A scope that belongs to a package fragment. */
interface PackageScopeOwner {
    val packageFragment: JavaPackageFragment
}

/** The resolved value parameters and whether any of their names had to be made up. */
class ResolvedParameters(@JvmField val descriptors: List<Any?>, @JvmField val synthesizedNames: Boolean)

object ParameterResolution {
    /** Names parameters without a name p0, p1, ... in order. */
    @JvmStatic
    fun resolveValueParameters(context: Any?, owner: Any?, parameters: List<*>): ResolvedParameters =
        ResolvedParameters(parameters.mapIndexed { index, parameter -> "p$index" to parameter }, parameters.isNotEmpty())
}
