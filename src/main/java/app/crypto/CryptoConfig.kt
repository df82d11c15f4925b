/*
 * Gives one place to trigger the two Tink registrations; each is delegated to the object passed
 * in.
 */
package app.crypto

import app.aead.RegistryCallback
import app.deterministic.AeadRegistration

/**
 * Registers with Tink what the encrypted preferences need: the key manager a [RegistryCallback]
 * stands for and the primitive wrapper of an [AeadRegistration].
 */
object CryptoConfig {
    fun registerCallback(callback: RegistryCallback, newKeyAllowed: Boolean) {
        callback.register(newKeyAllowed)
    }

    /**
     * The wrapper must be registered before a deterministic primitive is obtained from a keyset,
     * or Tink finds no wrapper for it.
     */
    fun registerWrapper(registration: AeadRegistration) {
        registration.register()
    }
}
