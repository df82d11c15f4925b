/*
 * Maps a Piano ID token to two string entries of the credentials store and back, so that loadToken
 * rebuilds what saveToken wrote.
 */
package app.profile

import app.credentials.CredentialsStore

/**
 * Keeps the Piano ID token of the signed-in user in the encrypted credentials store.
 */
class EncryptedPrefsStore(private val credentialsStore: CredentialsStore) : PianoCredentialsRepository {

    override fun loadToken(): wi.h_2? {
        // Without an access token no token is returned, even when a refresh token is still stored.
        val accessToken = credentialsStore.getString(ACCESS_TOKEN) ?: return null
        return wi.h_2(accessToken, credentialsStore.getString(REFRESH_TOKEN), emptyMap())
    }

    override fun saveToken(token: wi.h_2?) {
        credentialsStore.putString(ACCESS_TOKEN, token?.a)
        credentialsStore.putString(REFRESH_TOKEN, token?.b)
    }

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
    }
}
