package textsearch

import androidx.core.text.HtmlCompat

/*
 * String helpers that Java code calls as StringUtilsKt: the standard library's text functions in
 * the forms the callers use, and the app's own formatting of texts and URLs.
 */

fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

/**
 * An empty suffix always matches, and ignoreCase compares the trailing characters without regard
 * to case.
 */
fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

/**
 * Blank means empty or whitespace only, so "" and " \t" are both blank.
 */
fun isBlank(text: CharSequence): Boolean = text.isBlank()

/**
 * An empty other is contained in every text, including an empty one.
 */
fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

/** True when both strings are equal, or both null; ignoreCase compares without case. */
fun matches(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

/** Every occurrence of oldValue replaced by newValue. */
fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

/** The index of the first occurrence of string at or after startIndex, or -1. */
fun findIndex(text: CharSequence, string: String, startIndex: Int): Int = text.indexOf(string, startIndex)

/**
 * The parts of text between the delimiters. defaults holds the standard library's default-argument
 * bits: bit 2 set means no limit, whatever limit says.
 */
fun split(text: CharSequence, delimiters: Array<String>, limit: Int, defaults: Int): List<String> =
    text.split(*delimiters, limit = if (defaults and 4 != 0) 0 else limit)

/** A text from the server, with its HTML markup turned into styled text. */
fun formatText(text: String): CharSequence? = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The URL without surrounding white space. */
fun formatUrl(url: String): String = url.trim()

/**
 * The form in which URLs are compared with the configured supported URLs: no scheme, no "www.",
 * lower case.
 */
fun formatUrlForMatching(url: String): String =
    url.trim().replaceFirst(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://"), "").removePrefix("www.").lowercase()
