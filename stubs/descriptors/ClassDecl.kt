// Stands in for kotlin-reflect's descriptor interfaces (kotlin.reflect.jvm.internal.impl.descriptors):
// class, function, callable, annotated and module descriptors and visibilities, under the names the
// shared lambda class (androidx/lifecycle/j1_2) uses.
package descriptors

import annotationdata.AnnotationSet
import naming.ClassIdentifier
import naming.Identifier
import platform.BuiltInsBase
import typesys.SimpleTypeRef

/** A declaration that has annotations. */
interface AnnotatedDecl {
    val annotations: AnnotationSet
}

/** A callable member: a function or constructor. */
interface CallableDecl : AnnotatedDecl

/** A function, with the JVM descriptor of its parameters and return type. */
interface FunctionDecl : CallableDecl {
    val name: Identifier

    fun jvmDescriptor(): String
}

/** A class. */
interface ClassDecl : AnnotatedDecl {
    val visibility: VisibilityLevel

    fun declaredTypeParameters(): List<Any?>

    fun defaultType(): SimpleTypeRef
}

/** Something that owns a member scope. */
interface ScopeOwner

/** A visibility, known by its name. */
class VisibilityLevel(@JvmField val name: String) {
    override fun toString(): String = name
}

/** A module: its built-ins and the classes it holds by id. */
class ModuleDecl(@JvmField val name: Identifier, private val builtIns: BuiltInsBase) {
    private val classes = HashMap<String, ClassDecl>()

    fun builtIns(): BuiltInsBase = builtIns

    fun addClass(id: ClassIdentifier, decl: ClassDecl) {
        classes[id.asString()] = decl
    }

    /**
     * Finds only classes put in through addClass, keyed by id string. The kotlin-reflect module
     * has no such table and resolves classes through its package fragments.
     */
    fun findClass(id: ClassIdentifier): ClassDecl? = classes[id.asString()]
}
