/*
 * EncryptedPrefsStore implements this contract over the credentials store.
 */
package app.profile

/**
 * Where the Piano ID token of the signed-in user is kept; null when nobody is signed in.
 */
interface PianoCredentialsRepository {
    fun loadToken(): wi.h_2?

    fun saveToken(token: wi.h_2?)
}
