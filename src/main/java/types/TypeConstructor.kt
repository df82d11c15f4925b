/*
 * A single-method interface whose declarationDescriptor result is typed nullable, Any?.
 */
package types

/**
 * Builds a type; knows the declaration (class, alias or type parameter) it comes from.
 */
interface TypeConstructor {
    fun declarationDescriptor(): Any?
}
