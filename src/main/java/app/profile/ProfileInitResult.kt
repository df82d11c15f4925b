/*
 * Result of ProfileManager.initialize; Failed and Retryable both carry the exception and differ
 * only in whether a caller may try again.
 */
package app.profile

/**
 * Outcome of setting up the profile provider: ready, failed for good, or failed in a way that a
 * later try may mend (for example a cancelled setup).
 */
sealed class ProfileInitResult {
    object Success : ProfileInitResult()

    class Failed(val error: Exception) : ProfileInitResult()

    class Retryable(val error: Exception) : ProfileInitResult()
}
