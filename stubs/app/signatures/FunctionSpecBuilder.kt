// Stands in for kotlin-reflect's FunctionEnhancementBuilder (the inner builder of
// SignatureEnhancementBuilder, whose outer classes are not public): it collects the parameter and
// return types of one predefined Java function together with their nullability qualifiers.
package app.signatures

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class FunctionSpecBuilder(val functionName: String) {
    /** Each parameter's JVM type with the qualifiers of its type arguments, in call order. */
    val parameters = mutableListOf<Pair<String, TypeEnhancementInfo?>>()

    /** The return type; "V" with no qualifiers until one is set. */
    var returnType: Pair<String, TypeEnhancementInfo?> = "V" to null
        private set

    fun addParameters(type: String, vararg qualifiers: JavaTypeQualifiers) {
        parameters += type to info(qualifiers)
    }

    fun addReturns(type: String, vararg qualifiers: JavaTypeQualifiers) {
        returnType = type to info(qualifiers)
    }

    fun setReturnType(type: JvmPrimitiveType) {
        returnType = type.desc to null
    }

    private fun info(qualifiers: Array<out JavaTypeQualifiers>): TypeEnhancementInfo? =
        if (qualifiers.isEmpty()) null else TypeEnhancementInfo(qualifiers.withIndex().associate { it.index to it.value })
}
