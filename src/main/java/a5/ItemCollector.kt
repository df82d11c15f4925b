/*
 * Holds the latest log lines oldest first, capping their count by dropping from the front before
 * each append.
 */
package a5

/**
 * The process's collection of log lines: VampApp creates it once and plants the tree that fills
 * it ([Logger2]); the settings screen reads it. At most [MAX_LINES] lines are kept, the oldest
 * dropped first.
 */
class ItemCollector {
    @JvmField
    val cacheTracker: ArrayDeque<String> = ArrayDeque()

    @Synchronized
    fun add(line: String) {
        // With 500 lines held, adding one more removes the first, so the deque stays at 500.
        if (cacheTracker.size >= MAX_LINES) {
            cacheTracker.removeFirst()
        }
        cacheTracker.addLast(line)
    }

    companion object {
        const val MAX_LINES = 500

        @JvmStatic
        var instance: ItemCollector? = null
    }
}
