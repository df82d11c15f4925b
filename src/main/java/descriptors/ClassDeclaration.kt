/*
 * Only an interface: a class is placed by packageName plus the chain of outerClass links, which
 * ends at null for a top-level class.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** A class of the reflection code's model, placed by its package and the class it is nested in. */
interface ClassDeclaration : Declaration {
    val name: Name

    /** The class this one is nested in, or null for a top-level class. */
    val outerClass: ClassDeclaration?

    val packageName: FqName
}
