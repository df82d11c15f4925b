// Stands in for kotlin-reflect's lazily made member scope of a descriptor (kotlin.reflect.jvm.
// internal.impl), under the name the shared lambda class (androidx/lifecycle/j1_2) uses.
package lazyholders

import descriptors.ScopeOwner

/** Makes a scope for an owner with [factory]; [value] keeps it once made. */
class LazyScopeHolder(private val factory: (ScopeOwner) -> Any?) {
    @JvmField var value: Any? = null

    fun create(owner: ScopeOwner): Any? = factory(owner)
}
