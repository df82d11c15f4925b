/*
 * The three outcomes a setup call gives; only the failed and cancelled cases carry the exception
 * that ended it.
 */
package app.profile

import java.util.concurrent.CancellationException

/**
 * Outcome of setting up a profile provider's SDK: ready, failed, or cancelled before it was done.
 */
sealed class InitResult

object InitSuccess : InitResult()

class InitFailed(val error: Exception) : InitResult()

class InitCancelled(val error: CancellationException) : InitResult()
