/*
 * Keeps credentials in memory only, so they last as long as this instance. The sign-in lookup
 * turns the callback-based beginSignIn of Google Identity into a suspend call that yields the
 * picker's intent sender or null.
 */
package app.login

import android.content.Context
import android.content.IntentSender
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The login's credentials store: the credentials of the last successful login, and the intent
 * sender that opens Google's sign-in for a saved account.
 */
class SimpleStore {

    /** The credentials saved at the last successful login; null until one happened. */
    var savedCredentials: LoginCredentials? = null
        /**
         * Readable everywhere, but only save can change it.
         */
        private set

    fun save(credentials: LoginCredentials) {
        savedCredentials = credentials
    }

    /**
     * Asks Google sign-in for the intent sender of its account picker (accounts with a saved
     * password); null when Google sign-in has none to offer or can't be reached.
     */
    suspend fun getSignInIntentSender(context: Context): IntentSender? {
        // Only password requests are turned on in the request.
        val request = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build()
            )
            .build()
        // Suspends until a listener resumes it; a failure resumes with null, so its exception is
        // not passed to the caller.
        return suspendCancellableCoroutine { continuation ->
            Identity.getSignInClient(context).beginSignIn(request)
                .addOnSuccessListener { result -> continuation.resume(result.pendingIntent.intentSender) }
                .addOnFailureListener { continuation.resume(null) }
        }
    }
}
