// Stands in for kotlin-reflect's NameResolver (kotlin.reflect.jvm.internal.impl.metadata.
// deserialization), under the name the shared lambda class (androidx/lifecycle/j1_2, case 21) uses.
package protonames

/** The strings that serialized names point at, by index. */
class NameTable(private val strings: List<String>) {
    /**
     * Unlike NameResolver, this gives no qualified class names.
     */
    fun getString(index: Int): String = strings[index]
}
