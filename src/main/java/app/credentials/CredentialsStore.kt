/*
 * Stores string values in shared preferences with both the entry names and the contents encrypted
 * by Tink. A lookup encrypts the plain key again to find the entry, then decrypts the stored value
 * with the plain key as associated data. Writes and removals go through a single editor.
 */
package app.credentials

import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead

/**
 * Encrypted key-value store on shared preferences: keys are encrypted deterministically (so a key
 * finds its entry again), values with authenticated encryption bound to their key.
 */
class CredentialsStore(
    private val preferences: SharedPreferences,
    private val keyAead: DeterministicAead,
    private val valueAead: Aead
) {
    fun getString(key: String): String? {
        val stored = preferences.getString(encryptKey(key), null) ?: return null
        // With the plain key as associated data, a value copied under another entry name fails
        // authentication, and decrypt throws instead of returning bytes.
        val plain = valueAead.decrypt(Base64.decode(stored, Base64.NO_WRAP), key.toByteArray(Charsets.UTF_8))
        return String(plain, Charsets.UTF_8)
    }

    /** Stores the value under the key; null removes the entry. */
    fun putString(key: String, value: String?) {
        val editor = preferences.edit()
        if (value == null) {
            editor.remove(encryptKey(key))
        } else {
            val cipher = valueAead.encrypt(value.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8))
            editor.putString(encryptKey(key), Base64.encodeToString(cipher, Base64.NO_WRAP))
        }
        // apply writes to disk in the background; a getString right after it already sees the new
        // value in memory.
        editor.apply()
    }

    /**
     * The associated data is always the same empty array, so the deterministic encryption yields
     * the same entry name for a key in both put and get.
     */
    private fun encryptKey(key: String): String =
        Base64.encodeToString(keyAead.encryptDeterministically(key.toByteArray(Charsets.UTF_8), ByteArray(0)), Base64.NO_WRAP)
}
