// Stands in for kotlin-reflect's JavaClassConstructorDescriptor (kotlin.reflect.jvm.internal.impl.
// load.java.descriptors), under the name the shared lambda class (androidx/lifecycle/j1_2, case 19)
// uses.
package javadescriptors

import annotationdata.AnnotationSet
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.VisibilityLevel
import typesys.SimpleTypeRef

/** A constructor of a Java class, filled in after it is made. */
class JavaConstructorDecl private constructor(
    @JvmField val owner: ClassDecl,
    @JvmField val annotationSet: Any?,
    @JvmField val isPrimary: Boolean,
    @JvmField val source: Any?,
) : CallableDecl {
    var valueParameters: List<*> = emptyList<Any?>()
        private set
    var typeParameters: List<*> = emptyList<Any?>()
        private set
    var visibility: VisibilityLevel? = null
        private set
    var hasStableNames = false
        private set
    var hasSynthesizedNames = false
        private set
    var returnType: SimpleTypeRef? = null
        private set

    override val annotations: AnnotationSet get() = annotationSet as? AnnotationSet ?: AnnotationSet.EMPTY

    fun initializeWithTypeParameters(valueParameters: List<*>, visibility: VisibilityLevel?, typeParameters: List<*>) {
        this.valueParameters = valueParameters
        this.visibility = visibility
        this.typeParameters = typeParameters
    }

    fun initialize(valueParameters: List<*>, visibility: VisibilityLevel) {
        initializeWithTypeParameters(valueParameters, visibility, owner.declaredTypeParameters())
    }

    fun setHasStableNames(value: Boolean) {
        hasStableNames = value
    }

    fun setSynthesizedNames(value: Boolean) {
        hasSynthesizedNames = value
    }

    fun setReturnType(type: SimpleTypeRef) {
        returnType = type
    }

    companion object {
        @JvmStatic
        fun create(owner: ClassDecl, annotations: Any?, isPrimary: Boolean, source: Any?): JavaConstructorDecl =
            JavaConstructorDecl(owner, annotations, isPrimary, source)
    }
}
