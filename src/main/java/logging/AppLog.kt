/*
 * A thin facade over Timber's global forest. The tag helpers and the message helpers must be
 * called in that order, on the same thread, for the tag to stick.
 */
package logging

import timber.log.Timber

/**
 * The app's log: a tag set with [tag] or [event] applies to the next message only, as in Timber.
 */
object AppLog {
    /** Timber's tree of all trees: a tag set with its tag() applies to the next message only. */
    @JvmField
    val logger: Timber.Forest = Timber.Forest

    /**
     * Timber keeps this tag per thread and consumes it on the next log call, so the message must
     * follow directly.
     */
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    /** Tags the next message with the name of a screen event, such as "ScreenEnter". */
    fun event(name: String) {
        Timber.tag(name)
    }

    /** Logs which screen (and with which arguments) the event is about. */
    fun screen(description: String) {
        Timber.i(description)
    }

    /**
     * A null message is passed straight through to Timber.
     */
    fun i(msg: String?) {
        Timber.i(msg)
    }

    fun d(msg: String?) {
        Timber.d(msg)
    }

    fun e(error: Throwable?) {
        Timber.e(error)
    }
}
