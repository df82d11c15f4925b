/*
 * Interprets its single argument according to kind and uses the captured string in a different
 * role for each: as a value to compare against, as an SQL statement run on a database, as text for
 * a log line, as the function name given to a signature builder, or as a prefix for concatenation.
 * Kinds 3 to 23 route to addFunctionSpec, which only adds parameter and return qualifiers or a
 * boolean return type to the builder and returns nothing.
 */
package app.lambdas

import log.AppLog
import app.signatures.FunctionSpecBuilder
import app.signatures.TypeConstants
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Single-argument callback whose body is picked by [kind]; kinds 3 to 23 describe a function
 * signature for [functionName].
 */
class SchemaBuilder(@JvmField val functionName: String, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Every branch names functionName and adds TypeConstants qualifiers in call order, so the
     * sequence of addParameters, addReturns and setReturnType calls forms the signature; kinds
     * outside 3 to 22, including 23, take the else branch.
     */
    fun addFunctionSpec(m: FunctionSpecBuilder) {
        when (kind) {
            3 -> m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            4 -> m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
            5 -> {
                val qualifiers = arrayOf(TypeConstants.standardQualifier)
                m.addParameters(functionName, *qualifiers)
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
            }
            6 -> {
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addReturns(functionName, *arrayOf(TypeConstants.standardQualifier))
            }
            7 -> {
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addReturns(functionName, *arrayOf(TypeConstants.standardQualifier))
            }
            8 -> m.addReturns(functionName, TypeConstants.standardQualifier)
            9 -> {
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier))
                // Here the return is set as a JVM primitive boolean instead of a return qualifier.
                m.setReturnType(JvmPrimitiveType.BOOLEAN)
            }
            10 -> m.addReturns(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            11 -> m.addReturns(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            12 -> m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            13 -> m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            14 -> {
                val qualifiers = arrayOf(TypeConstants.standardQualifier)
                m.addParameters(functionName, *qualifiers)
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addReturns(functionName, TypeConstants.returnQualifier)
            }
            15 -> {
                val qualifiers = arrayOf(TypeConstants.standardQualifier)
                m.addParameters(functionName, *qualifiers)
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addReturns(functionName, TypeConstants.returnQualifier)
            }
            16 -> {
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.setReturnType(JvmPrimitiveType.BOOLEAN)
            }
            17 -> m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier, TypeConstants.standardQualifier, TypeConstants.standardQualifier, TypeConstants.standardQualifier))
            18 -> m.addReturns(functionName, TypeConstants.standardQualifier, TypeConstants.extraQualifier)
            19 -> m.addReturns(functionName, TypeConstants.extraQualifier)
            20 -> m.addParameters(functionName, TypeConstants.standardQualifier, TypeConstants.extraQualifier)
            21 -> m.addReturns(functionName, TypeConstants.returnQualifier)
            22 -> {
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.setReturnType(JvmPrimitiveType.BOOLEAN)
            }
            else -> {
                val qualifiers = arrayOf(TypeConstants.standardQualifier)
                m.addParameters(functionName, *qualifiers)
                m.addParameters(functionName, *arrayOf(TypeConstants.standardQualifier))
                m.setReturnType(JvmPrimitiveType.BOOLEAN)
            }
        }
    }

    /**
     * The result type depends on kind: Boolean for 0, null for 1, Unit for 2 to 23, and a String
     * for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // A null argument never matches, since functionName is non-null.
            0 -> {
                (p1 as String?) == functionName
            }
            1 -> {
                val db = p1 as SupportSQLiteDatabase
                // The captured string is executed as one statement with no bound arguments, and
                // the body then returns null.
                db.execSQL(functionName)
                null
            }
            2 -> {
                AppLog.instance.i("Injecting referring element: $functionName")
                Unit
            }
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> {
                addFunctionSpec(p1 as FunctionSpecBuilder)
                Unit
            }
            else -> {
                // Any kind not listed, including negatives, appends the argument to functionName;
                // a null or non-String argument throws at the cast.
                functionName + (p1 as String)
            }
        }
    }
}
