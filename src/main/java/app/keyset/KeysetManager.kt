/*
 * Unwraps the builder's result.
 */
package app.keyset

/**
 * The keyset manager a finished [KeysetManagerBuilder] loaded.
 */
class KeysetManager(builder: KeysetManagerBuilder) {
    /**
     * Throws IllegalStateException if the builder never stored a keyset manager.
     */
    val keysetManager: com.google.crypto.tink.KeysetManager = checkNotNull(builder.keysetManager)
}
