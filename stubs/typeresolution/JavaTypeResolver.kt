// Stands in for kotlin-reflect's JavaTypeResolver (kotlin.reflect.jvm.internal.impl.load.java.lazy.
// types), under the name the shared lambda class (androidx/lifecycle/j1_2, case 19) uses.
package typeresolution

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import javareflect.ArrayType
import kotlin.reflect.jvm.internal.impl.types.Variance
import typesys.ProjectionRef
import typesys.SimpleTypeRef
import typesys.TypeRef

/** Turns Java types into types of the model, in [context]. */
open class JavaTypeResolver(@JvmField val context: Any?, @JvmField val typeParameterResolver: Any?) {
    /**
     * The attributes are ignored here, as is isVararg below, and the Java type is only wrapped,
     * whereas kotlin-reflect's resolver builds its result from both.
     */
    open fun transformType(type: Any?, attributes: Any?): TypeRef = JavaTypeRef(type as Type)

    /** An array type, whether or not it is a vararg parameter's. */
    open fun transformArrayType(type: Any?, attributes: Any?, isVararg: Boolean): TypeRef = JavaTypeRef((type as ArrayType).type)

    /** A Java type, its type arguments each a projection: a wildcard with bounds is in or out, a bare one a star. */
    class JavaTypeRef(@JvmField val javaType: Type) : SimpleTypeRef() {
        override fun argumentList(): List<Any?> {
            val arguments = when (javaType) {
                is ParameterizedType -> javaType.actualTypeArguments.toList()
                is GenericArrayType -> listOf(javaType.genericComponentType)
                else -> emptyList()
            }
            return arguments.map { argument ->
                if (argument is WildcardType) {
                    val lower = argument.lowerBounds.firstOrNull()
                    val upper = argument.upperBounds.firstOrNull()
                    when {
                        lower != null -> ProjectionRef(JavaTypeRef(lower), Variance.IN_VARIANCE, false)
                        upper != null && upper != Any::class.java -> ProjectionRef(JavaTypeRef(upper), Variance.OUT_VARIANCE, false)
                        else -> ProjectionRef(JavaTypeRef(Any::class.java), Variance.INVARIANT, true)
                    }
                } else {
                    ProjectionRef(JavaTypeRef(argument), Variance.INVARIANT, false)
                }
            }
        }

        override fun toString(): String = javaType.typeName
    }
}
