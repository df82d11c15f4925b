// Stands in for kotlin-reflect's SyntheticJavaPartsProvider (kotlin.reflect.jvm.internal.impl.
// load.java.lazy), under the name the shared lambda class (androidx/lifecycle/j1_2, case 19) uses.
package synthetic

import descriptors.ClassDecl

/** Adds the constructors a class gets from plugins; there are none here. */
open class SyntheticParts {
    open fun addConstructors(owner: ClassDecl, constructors: MutableList<Any?>) {
    }
}
