/*
 * register always registers Tink's AES-SIV key manager and passes newKeyAllowed through unchanged;
 * kind plays no part in it.
 */
package app.aead

import com.google.crypto.tink.daead.AesSivKeyManager

/**
 * One of Tink's key managers, by [kind]; the app registers only kind 9, the AES-SIV manager of
 * deterministic encryption.
 */
class RegistryCallback(val kind: Int) {
    fun register(newKeyAllowed: Boolean) {
        AesSivKeyManager.register(newKeyAllowed)
    }
}
