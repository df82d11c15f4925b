// Stands in for kotlin-reflect's insides (kotlin.reflect.jvm.internal): KFunctionImpl's container and
// signature, KTypeImpl, RuntimeTypeMapper and their lambdas, under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 3, 7, 8 and 19) uses.
package reflection

import descriptors.FunctionDecl
import descriptors.VisibilityLevel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import naming.Identifier
import okio.BufferedSource
import okio.Source
import okio.buffer
import qualifiers.Visibilities
import typesys.TypeRef

/** A class or package whose functions and constructors can be looked up. */
abstract class DeclarationContainer {
    abstract fun constructorDescriptors(): Collection<Any?>

    abstract fun functionsNamed(name: Identifier): Collection<Any?>
}

/** A function looked up by name in [container] and told apart by its JVM [signature]. */
class FunctionHandle(@JvmField val container: DeclarationContainer, @JvmField val signature: String)

/** A JVM method signature: name and descriptor. */
class JvmSignature(@JvmField val name: String, @JvmField val descriptor: String) {
    fun asString(): String = name + descriptor
}

object SignatureMapper {
    @JvmStatic
    fun mapSignature(function: FunctionDecl): JvmSignature = JvmSignature(function.name.asString(), function.jvmDescriptor())
}

/** A type of the reflection model, with the Java type that [provider] computes (if any). */
class TypeHandle(@JvmField val type: TypeRef, @JvmField val provider: (() -> Type?)?) {
    companion object {
        @JvmField val PROPERTIES = arrayOf("javaType", "arguments")
    }
}

/** The Java type of a handle (id 0). */
class JavaTypeLambda(private val handle: TypeHandle, private val id: Int) : () -> Type? {
    override fun invoke(): Type? = handle.provider?.invoke()
}

/** The Java type of type argument [index] of the Java type that [javaType] holds. */
class ArgumentTypeProvider(private val handle: TypeHandle, private val index: Int, private val javaType: Lazy<*>) : () -> Type {
    override fun invoke(): Type = when (val type = javaType.value) {
        is ParameterizedType -> type.actualTypeArguments[index]
        is GenericArrayType -> {
            if (index != 0) throw IllegalStateException("Array type has been queried for a non-0th argument: $handle")
            type.genericComponentType
        }
        is Class<*> -> {
            if (!type.isArray || index != 0) throw IllegalStateException("Non-generic type has been queried for arguments: $handle")
            type.componentType
        }
        else -> throw IllegalStateException("Non-generic type has been queried for arguments: $handle")
    }
}

object Utilities {
    @JvmStatic
    fun buffered(source: Source): BufferedSource = source.buffer()

    /** The visibility of Java [modifiers]; package-private when none of public, protected or private is set. */
    @JvmStatic
    fun toVisibility(modifiers: Int): VisibilityLevel = when {
        Modifier.isPublic(modifiers) -> Visibilities.PUBLIC
        // Protected maps to this level even for static members, unlike kotlin-reflect, which gives
        // those a separate protected-static visibility.
        Modifier.isProtected(modifiers) -> Visibilities.PROTECTED_AND_PACKAGE
        Modifier.isPrivate(modifiers) -> Visibilities.PRIVATE
        else -> Visibilities.PACKAGE
    }
}
