// Stands in for kotlin-reflect's Name and ClassId (kotlin.reflect.jvm.internal.impl.name), under the
// names the shared lambda class (androidx/lifecycle/j1_2) uses.
package naming

/** A simple name of a declaration. */
class Identifier private constructor(private val name: String) {
    fun asString(): String = name

    override fun equals(other: Any?): Boolean = other is Identifier && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun of(name: String): Identifier = Identifier(name)
    }
}

/** A class's package and its (possibly nested) name. */
class ClassIdentifier(@JvmField val packageName: String, @JvmField val name: Identifier) {
    /**
     * Joins package and name with dots, unlike kotlin-reflect's ClassId, whose asString separates
     * package segments with slashes.
     */
    fun asString(): String = if (packageName.isEmpty()) name.asString() else "$packageName.${name.asString()}"

    override fun toString(): String = asString()
}
