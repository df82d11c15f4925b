// Stands in for kotlin-reflect's JavaTypeAttributes and its factory (kotlin.reflect.jvm.internal.
// impl.load.java.lazy.types), under the names the shared lambda class (androidx/lifecycle/j1_2)
// uses.
package typeattributes

import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/** How a Java type is used where it is resolved. */
class TypeAttributes(@JvmField val usage: TypeUsage, @JvmField val isForAnnotationParameter: Boolean, @JvmField val isRaw: Boolean, @JvmField val upperBound: Any?)

object AttributeFactory {
    /** [mask] marks the arguments left at their defaults. */
    @JvmStatic
    fun toAttributes(usage: TypeUsage, isForAnnotationParameter: Boolean, isRaw: Boolean, upperBound: Any?, mask: Int): TypeAttributes =
        TypeAttributes(usage, isForAnnotationParameter, isRaw, upperBound)
}
