/*
 * Cleans tag sets; null input gives an empty set.
 */
package app.tags

/** Tag helpers. */
object TagUtils {
    /** The tags trimmed, without blank ones. */
    @JvmStatic
    fun normalize(tags: Set<String>?): HashSet<String> {
        val result = HashSet<String>()
        // For example " news " becomes "news", and a tag made only of spaces is dropped.
        tags?.forEach { tag -> tag.trim().takeIf { it.isNotEmpty() }?.let(result::add) }
        return result
    }
}
