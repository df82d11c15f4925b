/*
 * Exposes only the containing declaration, untyped and possibly null.
 */
package descriptors

/**
 * A type parameter, known by the declaration that declares it.
 */
interface TypeParameterDescriptor {
    fun containingDeclaration(): Any?
}
