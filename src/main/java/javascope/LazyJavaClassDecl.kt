/*
 * Holds a Java class's resolution context, its declaring container and an optional original.
 * containingDeclaration returns the container unchanged, and that may be null.
 */
package javascope

import descriptors.ClassDecl
import resolution.ResolutionContext

/**
 * Stand-in for kotlin-reflect's LazyJavaClassDescriptor (kotlin.reflect.jvm.internal.impl.load.java.
 * lazy.descriptors), kept here beside resolution.ResolutionContext that it is resolved in: a Java
 * class [jClass] declared in [container], copied from [original] when that is given.
 */
class LazyJavaClassDecl(
    @JvmField val context: ResolutionContext,
    private val container: Any?,
    @JvmField val jClass: Any?,
    @JvmField val original: ClassDecl?,
) {
    fun containingDeclaration(): Any? = container
}
