// Stands in for kotlin-reflect's NotFoundClasses (kotlin.reflect.jvm.internal.impl.descriptors),
// under the name the shared lambda class (androidx/lifecycle/j1_2, case 12) uses.
package lookups

import descriptors.ModuleDecl
import storage.Storage

/** Where a module's classes are looked up, by [storage]. */
class ClassLookup(@JvmField val storage: Storage, @JvmField val module: ModuleDecl)
