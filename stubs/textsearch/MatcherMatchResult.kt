// Stands in for the Kotlin standard library's private kotlin.text.MatcherMatchResult: a regex match
// read from a java.util.regex.Matcher over its input.
package textsearch

import java.util.regex.Matcher

class MatcherMatchResult(val matcher: Matcher, val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    /**
     * Unlike the standard library's result, these groups are not a MatchNamedGroupCollection, so
     * asking for a group by name throws UnsupportedOperationException rather than returning it.
     */
    override val groups: MatchGroupCollection = object : MatchGroupCollection, AbstractCollection<MatchGroup?>() {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { this[it] }.iterator()

        override fun get(index: Int): MatchGroup? {
            val start = matcher.start(index)
            return if (start >= 0) MatchGroup(matcher.group(index), start until matcher.end(index)) else null
        }
    }

    override val groupValues: List<String>
        get() = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }

    override fun next(): MatchResult? {
        // An empty match moves one further so the same position is not matched again.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        return if (nextIndex <= input.length) {
            val next = matcher.pattern().matcher(input)
            if (next.find(nextIndex)) MatcherMatchResult(next, input) else null
        } else null
    }
}
