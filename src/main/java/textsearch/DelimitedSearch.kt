/*
 * Searches text for delimiters and returns the match as (index, length) or null. Mode 0 treats the
 * delimiters as a CharArray and other modes as a List<String>. Through `invoke`, modes 0 and 1
 * search, while other modes combine two coroutine contexts.
 */
package textsearch

import kotlin.coroutines.CoroutineContext

// Finds the next delimiter at or after an index and returns it as (index, length)
class DelimitedSearch(
    val mode: Int,
    val delimiters: Any,
    val ignoreCase: Boolean
) : (Any?, Any?) -> Any? {
    fun search(startIndex: Int, input: CharSequence): Pair<Int, Int>? {
        // Negative starts are clamped to 0 for the scanning loop.
        val startAtCorrectedIndex = if (startIndex < 0) 0 else startIndex

        if(mode == 0) {
            val charDelimiters = delimiters as CharArray
            val foundIndex = input.indexOfAny(charDelimiters, startIndex, ignoreCase)

            return if (foundIndex < 0) null else  Pair(foundIndex, 1)
        }
        val stringDelimiting = delimiters as List<String>

        // With one case-sensitive delimiter, a plain `indexOf` takes the place of the loop.
        if(!ignoreCase && stringDelimiting.size == 1){
            val singleDelimiter  = stringDelimiting.first()

            val foundIndex = input.indexOf(singleDelimiter, startIndex, ignoreCase = false)

            // Searching "a, b" for ", " from 0 gives (1, 2).
            return if (foundIndex < 0) null else  Pair(foundIndex, singleDelimiter.length)

        }

        val availablePositions = input.length
        if (startAtCorrectedIndex <= availablePositions) {
            // The range includes `input.length`, so an empty delimiter can still match at the end.
            for(start in startAtCorrectedIndex..availablePositions){
                // The first listed delimiter matching at a position wins, not the longest. For
                // ["a","ab"] on "ab", the result is (0, 1).
                val subStringLength = stringDelimiting.firstOrNull{
                    input.regionMatches(thisOffset = start, other = it, otherOffset = 0, length = it.length, ignoreCase = ignoreCase)
                } ?: continue

                return Pair(start, subStringLength.length)
            }
        }

        return null
    }

    override fun invoke(first: Any?, second: Any?): Any? =
        when (mode) {
            // The first argument is the input and the second is the start index. The else branch
            // merges contexts, where the added element replaces any element with the same key.
            0, 1 -> search((second as Number).toInt(), first as CharSequence)
            else -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        }
}
