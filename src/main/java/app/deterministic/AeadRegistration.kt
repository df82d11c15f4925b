/*
 * Wraps Tink's static wrapper registration in an instance method that CryptoConfig can call.
 */
package app.deterministic

import com.google.crypto.tink.daead.DeterministicAeadWrapper

/**
 * The wrapper that turns a set of deterministic-encryption keys into one primitive, for Tink's
 * registry.
 */
class AeadRegistration {
    fun register() {
        DeterministicAeadWrapper.register()
    }
}
