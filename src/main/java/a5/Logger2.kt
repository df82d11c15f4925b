/*
 * Formats each Timber call as one line of the form level/tag: message and appends it to the shared
 * collector.
 */
package a5

import android.util.Log
import timber.log.Timber

/**
 * The app's log trees, picked by [kind]; kind 0 writes each message, with its priority and tag,
 * into the process's [ItemCollector].
 */
class Logger2(private val kind: Int) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (kind) {
            0 -> {
                // Android priorities map to one letter each; anything else, such as ASSERT,
                // becomes "A".
                val level = when (priority) {
                    Log.VERBOSE -> "V"
                    Log.DEBUG -> "D"
                    Log.INFO -> "I"
                    Log.WARN -> "W"
                    Log.ERROR -> "E"
                    else -> "A"
                }
                // A null tag is written as "-", and nothing is kept while no collector instance is
                // set. For example, WARN with tag "Net" and message "down" gives "W/Net: down".
                ItemCollector.instance?.add("$level/${tag ?: "-"}: $message")
            }
        }
    }
}
