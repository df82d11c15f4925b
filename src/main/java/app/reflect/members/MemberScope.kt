/*
 * Holds a scope's declarations in order; getDescriptors filters them by kind, and getClassifier
 * finds one by name.
 */
package app.reflect.members

import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation

/**
 * The declarations inside a class or package.
 */
class MemberScope(private val declarations: List<DeclarationDescriptor>) {
    /**
     * Keeps the stored order and builds a new list on each call; getClassifier takes the first
     * match in that same order.
     */
    fun getDescriptors(kindFilter: DescriptorKindFilter): Collection<DeclarationDescriptor> =
        declarations.filter { kindFilter.accepts(it) }

    /** The declaration of that name that is not a placeholder; location says who asks. */
    fun getClassifier(name: String, location: LookupLocation): DeclarationDescriptor? =
        declarations.firstOrNull { it.name == name && !(it is ClassDescriptor && it.isPlaceholder) }
}
