/*
 * Two pure string transforms, neither calling the other.
 */
package jc

/**
 * The forms of a URL that the app compares: normalized (no scheme, no "www.") and formatted
 * (lower case, no trailing slash).
 */
object BookmarkIds {

    @JvmStatic
    fun normalizeUrl(url: String): String =
        url.trim().replaceFirst(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://"), "").removePrefix("www.")

    @JvmStatic
    fun formatUrl(url: String): String = url.lowercase().trimEnd('/')
}
