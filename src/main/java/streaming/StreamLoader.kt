/*
 * Holds a single flag that records whether a stream load failed.
 */
package streaming

/**
 * The load of an audio stream's data. A loading error (an IOException, ConsentCallback case 13)
 * marks it failed, and the player does not retry a failed load.
 */
class StreamLoader {
    /**
     * Volatile, so a value written on one thread is seen by reads on every other thread.
     */
    @Volatile
    var failed: Boolean = false
}
