/*
 * Registers a JCA provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator share one
 * in-memory map from alias to key. The app asks for an AES KeyGenerator and initialises it with a
 * KeyGenParameterSpec. engineGenerateKey then makes a real AES key of the spec's size with the
 * JDK's SunJCE provider and stores it under the spec's alias, where Store.engineGetKey finds it
 * later. Nothing is written out, so keys live only in memory.
 */
package testsupport

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" provider, which the JVM lacks: an in-memory key store and an AES
 * key generator that keeps each key under its spec's alias, so the app's encrypted preferences run.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by Store and AesGenerator. The wrapper synchronizes each single get, put and remove.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, SecretKey>())

    fun install() {
        // Security providers are global to the JVM, so repeated install calls keep the first
        // registration.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "test key store") {
                init {
                    // JCA creates these classes by name through reflection, which is why they are
                    // public nested classes with no-argument constructors.
                    put("KeyStore.AndroidKeyStore", Store::class.java.name)
                    put("KeyGenerator.AES", AesGenerator::class.java.name)
                }
            })
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored. An unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No date is stored: every call returns the current time.
         */
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored; any other key fails the cast with a
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not affect an
         * enumeration in progress.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, so the usual load(null) call before first use succeeds.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Set by init and read by engineGenerateKey; it stays null until init has run.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Anything other than a KeyGenParameterSpec fails the cast.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineGenerateKey(): SecretKey {
            // generateKey before init throws IllegalStateException.
            val spec = spec ?: error("not initialised")
            // Only the spec's key size is used, for example 256 gives a 256-bit key. The spec's
            // other settings are ignored.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey()
            // Generating again under the same alias replaces the earlier key.
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
