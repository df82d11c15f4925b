// Stands in for kotlin-reflect's KotlinBuiltIns and the lambda that hands JvmBuiltIns its settings
// (kotlin.reflect.jvm.internal.impl.builtins), under the names the shared lambda class
// (androidx/lifecycle/j1_2) uses.
package platform

import descriptors.ClassDecl
import descriptors.ModuleDecl
import naming.ClassIdentifier
import naming.Identifier
import typesys.SimpleTypeRef

/** The built-in classes of a module, found by their qualified names. */
abstract class BuiltInsBase {
    abstract fun builtInsModule(): ModuleDecl

    fun builtInClass(fqName: String): ClassDecl {
        val dot = fqName.lastIndexOf('.')
        val id = ClassIdentifier(if (dot < 0) "" else fqName.substring(0, dot), Identifier.of(fqName.substring(dot + 1)))
        return builtInsModule().findClass(id) ?: throw IllegalStateException("Built-in class $fqName is not found")
    }

    /** The supertype of classes that name none: kotlin.Any. */
    fun defaultSupertype(): SimpleTypeRef = builtInClass("kotlin.Any").defaultType()
}

/** Gives [builtIns]' module when asked (id 1). */
class BuiltInsSupplier(private val builtIns: BuiltInsBase, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = builtIns.builtInsModule()
}
