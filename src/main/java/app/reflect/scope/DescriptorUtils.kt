/*
 * Compares modules with equals, which the plain ModuleDescriptor class leaves as identity, so two
 * modules that share a name do not match.
 */
package app.reflect.scope

import app.reflect.descriptors.ClassDescriptor
import app.reflect.modules.ModuleDescriptor

object DescriptorUtils {
    /** True when the supertype is declared in the module. */
    @JvmStatic
    fun isMatchingSupertype(supertype: ClassDescriptor, module: ModuleDescriptor): Boolean =
        supertype.module == module
}
