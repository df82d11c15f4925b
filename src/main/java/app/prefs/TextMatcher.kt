/*
 * A single-method matcher; callers branch on its three outcomes.
 */
package app.prefs

/** Checks a text from an index: 0 for a match, 1 for none, anything else for no decision. */
interface TextMatcher {
    fun check(sequence: CharSequence, index: Int): Int
}
