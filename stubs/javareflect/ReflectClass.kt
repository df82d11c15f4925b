// Stands in for kotlin-reflect's reflection-backed Java model (kotlin.reflect.jvm.internal.impl.
// descriptors.runtime.structure: ReflectJavaClass, ReflectJavaConstructor, ReflectJavaMethod, ...),
// under the names the shared lambda class (androidx/lifecycle/j1_2, cases 18 and 19) uses.
package javareflect

import java.lang.reflect.Constructor
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import javamodel.ArrayTypeModel
import naming.Identifier

/** A Java package. */
class ReflectPackage(@JvmField val fqName: String)

/** A Java class. */
class ReflectClass(@JvmField val klass: Class<*>) {
    fun isRecordClass(): Boolean = klass.superclass?.name == "java.lang.Record"

    fun isAnnotationClass(): Boolean = klass.isAnnotation

    /** The record's components, in declaration order; none for other classes. */
    fun recordComponents(): List<RecordComponent> {
        if (!isRecordClass()) return emptyList()
        val components = Class::class.java.getMethod("getRecordComponents").invoke(klass) as Array<*>
        return components.map { RecordComponent(it!!) }
    }

    /**
     * Keeps an enum's values and valueOf methods, which kotlin-reflect's ReflectJavaClass also
     * drops from an enum's methods.
     */
    fun declaredMethods(): List<ReflectMethod> = klass.declaredMethods.filter { !it.isSynthetic }.map { ReflectMethod(it) }
}

/** A record's component. */
class RecordComponent(private val component: Any) {
    fun type(): Type = component.javaClass.getMethod("getGenericType").invoke(component) as Type

    fun name(): Identifier = Identifier.of(component.javaClass.getMethod("getName").invoke(component) as String)
}

class ReflectMethod(@JvmField val member: Method) {
    fun name(): Identifier = Identifier.of(member.name)

    fun returnType(): Any = member.genericReturnType.let { if (it is GenericArrayType || (it is Class<*> && it.isArray)) ArrayType(it) else it }
}

/** An array type, with its element type. */
class ArrayType(@JvmField val type: Type) : ArrayTypeModel {
    @JvmField val componentType: Type = if (type is GenericArrayType) type.genericComponentType else (type as Class<*>).componentType
}

class ReflectTypeParameter(@JvmField val typeVariable: TypeVariable<*>)

/** A constructor, with its value parameters built from the given types and annotations. */
class ReflectConstructor(@JvmField val member: Constructor<*>) {
    val typeParameters: List<ReflectTypeParameter> get() = member.typeParameters.map { ReflectTypeParameter(it) }

    fun valueParameters(types: Array<Type>, annotations: Array<Array<Annotation>>, isVararg: Boolean): List<Any?> =
        types.indices.map { i -> ValueParameter(types[i], annotations[i].toList(), isVararg && i == types.size - 1) }

    class ValueParameter(@JvmField val type: Type, @JvmField val annotations: List<Annotation>, @JvmField val isVararg: Boolean)
}

/** Keeps members that are not synthetic. */
object SyntheticFilter {
    @JvmField val INSTANCE: (Any?) -> Boolean = { !(it as Member).isSynthetic }
}

object ConstructorMapper {
    @JvmField val INSTANCE: (Any?) -> Any? = { ReflectConstructor(it as Constructor<*>) }
}
