/*
 * Builds a ClassId for a declaration by recursing outward to its top-level class.
 */
package util

import descriptors.ClassDeclaration
import kotlin.reflect.jvm.internal.impl.name.ClassId

object DeclarationUtils {
    /** The id of [declaration]: its package and name, nested in the id of its outer class if any. */
    @JvmStatic
    fun classIdOf(declaration: ClassDeclaration): ClassId {
        // Example: C inside B inside A in package p gives ClassId(p, A), then nested B, then
        // nested C.
        val outer = declaration.outerClass ?: return ClassId(declaration.packageName, declaration.name)
        return classIdOf(outer).createNestedClassId(declaration.name)
    }
}
