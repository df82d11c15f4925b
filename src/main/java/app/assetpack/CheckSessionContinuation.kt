/*
 * Holds one shared logger, tagged AssetPackServiceImpl, whose error method writes to Android's
 * error log.
 */
package app.assetpack

import android.util.Log

/** The asset pack service's checks of its sessions, and the log they write to. */
object CheckSessionContinuation {
    @JvmField
    val logger = Logger("AssetPackServiceImpl")

    class Logger(private val tag: String) {
        fun error(message: String) {
            Log.e(tag, message)
        }
    }
}
