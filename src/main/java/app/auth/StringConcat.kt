/*
 * Appends to the caller's builder, so earlier text stays in front; for example, "id " with String
 * and "[]" gives "id String[]".
 */
package app.auth

object StringConcat {
    /** Appends the simple name of [type] and then [suffix] to [builder], and returns the text. */
    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String {
        builder.append(type.simpleName)
        builder.append(suffix)
        return builder.toString()
    }
}
