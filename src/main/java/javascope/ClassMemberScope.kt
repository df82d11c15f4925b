/*
 * Holds the resolution context, owning class and Java class of a member scope, and builds
 * annotation constructor parameters from annotation methods. addValueParameter appends at the end
 * of the given list, so callers must add parameters in index order for list position and index to
 * match.
 */
package javascope

import descriptors.ClassDecl
import impl.ValueParameterDecl
import javareflect.ReflectMethod
import resolution.ResolutionContext
import typesys.TypeRef

/**
 * Stand-in for kotlin-reflect's LazyJavaClassMemberScope (kotlin.reflect.jvm.internal.impl.load.java.
 * lazy.descriptors), kept here beside resolution.ResolutionContext that it is resolved in: the
 * members of Java class [jClass], owned by [ownerDescriptor].
 */
class ClassMemberScope(
    @JvmField val context: ResolutionContext,
    @JvmField val ownerDescriptor: ClassDecl,
    @JvmField val jClass: Any?,
) {
    /**
     * Adds to [parameters] the parameter at [index] of [constructor] that annotation method [method]
     * stands for, of type [returnType] ([varargElementType] for an array's elements).
     */
    fun addValueParameter(parameters: MutableList<Any?>, constructor: Any?, index: Int, method: ReflectMethod, returnType: TypeRef, varargElementType: TypeRef?) {
        // The parameter is named after the method and has a default exactly when the annotation
        // method has a default value. The other flags are false, and the remaining optional slots
        // are null.
        parameters.add(
            ValueParameterDecl(
                constructor, null, index, null, method.name(), returnType,
                method.member.defaultValue != null, false, false, varargElementType, method,
            ),
        )
    }
}
