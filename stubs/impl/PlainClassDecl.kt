// Stands in for kotlin-reflect's ClassDescriptorImpl and ValueParameterDescriptorImpl
// (kotlin.reflect.jvm.internal.impl.descriptors.impl), under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 10 and 19) uses.
package impl

import annotationdata.AnnotationSet
import descriptors.ClassDecl
import descriptors.VisibilityLevel
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import naming.Identifier
import qualifiers.Visibilities
import storage.Storage
import typesys.SimpleTypeRef

/** A class made by the compiler's own code, with the given [supertypes]. */
class PlainClassDecl(
    @JvmField val container: Any?,
    @JvmField val name: Identifier,
    @JvmField val modality: Modality,
    @JvmField val kind: ClassKind,
    @JvmField val supertypes: Collection<*>,
    @JvmField val storage: Storage,
) : ClassDecl {
    var memberScope: Any? = null
        private set
    var constructors: Set<*> = emptySet<Any?>()
        private set
    var primaryConstructor: Any? = null
        private set

    fun initialize(memberScope: Any?, constructors: Set<*>, primaryConstructor: Any?) {
        this.memberScope = memberScope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }

    override val annotations: AnnotationSet get() = AnnotationSet.EMPTY

    override val visibility: VisibilityLevel get() = Visibilities.PUBLIC

    override fun declaredTypeParameters(): List<Any?> = emptyList()

    /**
     * Each call makes a new type with no arguments whose toString is the bare name, and the
     * storage argument is never used; kotlin-reflect's class descriptors keep one lazily made
     * default type.
     */
    override fun defaultType(): SimpleTypeRef = object : SimpleTypeRef() {
        override fun argumentList(): List<Any?> = emptyList()

        override fun toString(): String = name.asString()
    }

    override fun toString(): String = "class ${name.asString()}"
}

/** One value parameter of [owner]. */
class ValueParameterDecl(
    @JvmField val owner: Any?,
    @JvmField val original: Any?,
    @JvmField val index: Int,
    @JvmField val annotations: Any?,
    @JvmField val name: Any?,
    @JvmField val type: Any?,
    @JvmField val declaresDefaultValue: Boolean,
    @JvmField val isCrossinline: Boolean,
    @JvmField val isNoinline: Boolean,
    @JvmField val varargElementType: Any?,
    @JvmField val source: Any?,
)
