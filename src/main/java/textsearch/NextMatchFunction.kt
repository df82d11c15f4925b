package textsearch

import runtime.findNext

object NextMatchFunction : (MatchResult) -> MatcherMatchResult? {
    override fun invoke(current: MatchResult): MatcherMatchResult?
    {
        val previous = (current as MatcherMatchResult).matcher

        // an empty match moves one position further so the same position is not matched again
        val start = previous.end() + (if (previous.end() == previous.start()) 1 else 0)
        val input = current.input

        // Start may equal the input length, which still allows a final empty match at the end;
        // past that there is no next match.
        return if (start <= input.length)  previous.pattern().matcher(input).findNext(start, input) else  null
    }
}
