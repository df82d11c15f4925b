/*
 * Collects the settings for a Tink keyset kept in shared preferences, then builds it. The context,
 * keyset name, keyTemplate and masterKeyUri must be set before loadKeysetManager, which reads the
 * stored keyset or creates one. loadMasterKey fetches or creates the Keystore key under
 * masterKeyUri. The extension properties turn the preference encryption schemes into Tink
 * templates.
 */
package app.keyset

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient

/**
 * The steps of Tink's Android keyset manager builder, taken one by one: the key template, the
 * preference the keyset is kept under, the master key (in the Android Keystore) and the keyset
 * it protects, created with the template on first use.
 */
class KeysetManagerBuilder {
    /**
     * Used only when no keyset is stored yet.
     */
    var keyTemplate: KeyTemplate? = null
    var masterKeyUri: String? = null
    var masterKey: Aead? = null
    /**
     * Not set by this class; a caller stores the result of loadKeysetManager here for
     * KeysetManager to read.
     */
    var keysetManager: com.google.crypto.tink.KeysetManager? = null
    private var context: Context? = null
    private var keysetName: String? = null

    /** The keyset is kept in the app's default shared preferences, under [keysetName]. */
    fun useSharedPreferences(context: Context, keysetName: String) {
        // Keeps the application context, so a passed activity is not held.
        this.context = context.applicationContext
        this.keysetName = keysetName
    }

    /**
     * Gets the Keystore key under masterKeyUri, generating it the first time.
     */
    fun loadMasterKey(): Aead = AndroidKeystoreKmsClient.getOrGenerateNewAeadKey(masterKeyUri)

    /** Reads the stored keyset through the master key, or creates and stores one from the template. */
    fun loadKeysetManager(): com.google.crypto.tink.KeysetManager {
        // An existing keyset is read and decrypted with the master key; otherwise a new one is
        // made from the template and stored.
        val manager = AndroidKeysetManager.Builder()
            .withKeyTemplate(keyTemplate)
            .withSharedPref(context, keysetName, null)
            .withMasterKeyUri(masterKeyUri)
            .build()
        // Wraps the built handle in a plain Tink KeysetManager and returns it without storing it.
        return com.google.crypto.tink.KeysetManager.withKeysetHandle(manager.keysetHandle)
    }
}

/** The key template a key scheme names (its constant's name is the template's name). */
val EncryptedSharedPreferences.PrefKeyEncryptionScheme.a: KeyTemplate
    get() = KeyTemplates.get(name)

/** The key template a value scheme names (its constant's name is the template's name). */
val EncryptedSharedPreferences.PrefValueEncryptionScheme.a: KeyTemplate
    get() = KeyTemplates.get(name)
