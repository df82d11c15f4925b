// Stands in for kotlin-reflect's renderers of members and annotation arguments (the lambdas of
// KDeclarationContainerImpl and AnnotationConstructorCaller), under the names the shared lambda
// class (androidx/lifecycle/j1_2, cases 7 and 9) uses.
package rendering

object Formatters {
    /** A member as the error message lists it. */
    @JvmField val describeMember: (Any?) -> CharSequence = { it.toString() }

    /** An annotation argument as name=value, arrays with their contents. */
    @JvmField val describeEntry: (Any?) -> CharSequence = { entry ->
        entry as Map.Entry<*, *>
        val value = when (val v = entry.value) {
            is BooleanArray -> v.contentToString()
            is CharArray -> v.contentToString()
            is ByteArray -> v.contentToString()
            is ShortArray -> v.contentToString()
            is IntArray -> v.contentToString()
            is FloatArray -> v.contentToString()
            is LongArray -> v.contentToString()
            is DoubleArray -> v.contentToString()
            is Array<*> -> v.contentToString()
            else -> v.toString()
        }
        "${entry.key}=$value"
    }
}
