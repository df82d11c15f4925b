// Stands in for kotlin-reflect's built-ins insides (kotlin.reflect.jvm.internal.impl.builtins: the
// Cloneable class factory, its member scope, JvmBuiltIns and its settings), under the names the
// shared lambda class (androidx/lifecycle/j1_2, cases 10 to 12) uses.
package builtins

import descriptors.ModuleDecl
import naming.ClassIdentifier
import naming.Identifier
import platform.BuiltInsBase
import storage.Storage

/** Makes the built-in Cloneable interface in the container that [computeContainer] gives for [module]. */
class BuiltInClassFactory(@JvmField val module: ModuleDecl, @JvmField val computeContainer: (Any?) -> Any?) {
    /**
     * The factory only holds its arguments and makes no class, whereas kotlin-reflect's factory
     * builds the Cloneable interface for the class id below.
     */
    companion object {
        @JvmField val CLASS_NAME: Identifier = Identifier.of("Cloneable")
        @JvmField val CLASS_ID = ClassIdentifier("kotlin", CLASS_NAME)
    }
}

/** The member scope of a class the factory made. */
class FactoryMemberScope(@JvmField val storage: Storage, @JvmField val owner: Any?)

/** The JVM's built-ins. */
class JvmBuiltIns(private val module: ModuleDecl?) : BuiltInsBase() {
    override fun builtInsModule(): ModuleDecl = module ?: throw IllegalStateException("Built-ins module is not set")
}

/** What the JVM built-ins are customized with: their module, storage and settings. */
class PlatformSettings(private val module: ModuleDecl, @JvmField val storage: Storage, @JvmField val settings: () -> Any?) {
    class ModuleData(@JvmField val module: ModuleDecl)

    fun moduleData(): ModuleData = ModuleData(module)

    companion object {
        @JvmField val PROPERTIES = arrayOf("settings", "cloneable")
    }
}
