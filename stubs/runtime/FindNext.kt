// Stands in for the Kotlin standard library's private Matcher.findNext (kotlin.text, Regex.kt):
// the next match of the matcher at or after an index.
package runtime

import java.util.regex.Matcher
import textsearch.MatcherMatchResult

fun Matcher.findNext(from: Int, input: CharSequence): MatcherMatchResult? =
    if (!find(from)) null else MatcherMatchResult(this, input)
