/*
 * Descriptor predicate that ignores both arguments and returns false for every pair.
 */
package app.reflect.scope

import app.reflect.descriptors.DeclarationDescriptor

object AlwaysFalseComparator : (DeclarationDescriptor, DeclarationDescriptor) -> Boolean {
    override fun invoke(p1: DeclarationDescriptor, p2: DeclarationDescriptor) = false
}
