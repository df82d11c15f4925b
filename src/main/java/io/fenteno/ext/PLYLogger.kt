/*
 * Wraps android.util.Log under one tag and reads Fenteno.logLevel on every call, so a level change
 * takes effect at once.
 */
package io.fenteno.ext

import android.util.Log

/**
 * Logs under the tag "Fenteno"; messages below Fenteno.logLevel are dropped. internalLog is for
 * timings and only shows at DEBUG.
 */
object PLYLogger {

    private const val TAG = "Fenteno"

    fun d(message: String, throwable: Throwable? = null) {
        // Enums compare by declaration order, DEBUG < INFO < WARN < ERROR: at WARN, d and i are
        // dropped and w passes.
        if (Fenteno.logLevel <= LogLevel.DEBUG) Log.d(TAG, message, throwable)
    }

    fun i(message: String, throwable: Throwable? = null) {
        if (Fenteno.logLevel <= LogLevel.INFO) Log.i(TAG, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (Fenteno.logLevel <= LogLevel.WARN) Log.w(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        // No level check here, so errors are logged at every level.
        Log.e(TAG, message, throwable)
    }

    fun internalLog(message: String) {
        // Logs at verbose priority, and only when the level is DEBUG.
        if (Fenteno.logLevel <= LogLevel.DEBUG) Log.v(TAG, message)
    }
}
