/*
 * Wraps a predicate over declarations; a scope keeps only the declarations it accepts.
 */
package app.reflect.members

import app.reflect.aliases.TypeAliasDescriptor
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.DeclarationDescriptor

/**
 * Selects the kinds of declarations a scope lists.
 */
class DescriptorKindFilter(private val accepts: (DeclarationDescriptor) -> Boolean) {
    fun accepts(descriptor: DeclarationDescriptor): Boolean = accepts.invoke(descriptor)

    /**
     * CLASSIFIERS accepts exactly the two classifier kinds; a declaration of any other kind is
     * rejected.
     */
    companion object {
        /** Classes and type aliases. */
        @JvmField
        val CLASSIFIERS = DescriptorKindFilter { it is ClassDescriptor || it is TypeAliasDescriptor }
    }
}
