/*
 * Starts and stops the local test backend for tests. start launches BackendServer on the data
 * folder beside backend/server.json and uses JVM system properties to point the app's network
 * settings at it. stop must be called afterwards to stop the server and clear those properties
 * again. dataWith builds a variant data folder from an overlay resource folder, for tests that
 * need other answers. remoteConfig reads one entry of the default data set straight from disk.
 */
package backend

import com.google.gson.JsonParser
import java.io.File
import java.security.KeyStore

/** The stand-in backend on this machine, serving the test data set, and the settings that point the app at it. */
object BackendTestSupport {
    /**
     * Resolved from the test classpath, so the data set must be on it as resources; the !! throws
     * NullPointerException at once when server.json is absent.
     */
    val dataDir: File = File(BackendTestSupport::class.java.classLoader!!.getResource("backend/server.json")!!.toURI()).parentFile

    /** Starts a fresh stand-in and points the HTTP stack (proxy), Remote Config and the reachability probe at it. */
    fun start(data: File = dataDir): BackendServer {
        val server = BackendServer(data).start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        // The port is whatever follows the last colon of baseUrl, so a baseUrl ending in ":8443"
        // gives "8443".
        System.setProperty("http.proxyPort", server.baseUrl.substringAfterLast(':'))
        System.setProperty("firebase.remoteconfig.url", server.baseUrl)
        System.setProperty("vamp.probe.host", "127.0.0.1")
        System.setProperty("vamp.probe.port", server.baseUrl.substringAfterLast(':'))
        System.setProperty("fenteno.api.url", server.baseUrl + "/fenteno/")
        // Runs after the properties are set and before start returns, so the first client the test
        // creates already trusts the server's certificate.
        trustTls(server)
        return server
    }

    fun stop(server: BackendServer) {
        server.stop()
        // Only these six properties are cleared here; the trust-store properties written by
        // trustTls remain set.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        System.clearProperty("firebase.remoteconfig.url")
        System.clearProperty("vamp.probe.host")
        System.clearProperty("vamp.probe.port")
        System.clearProperty("fenteno.api.url")
    }

    /**
     * The data set with the files of the resource folder [overlay] (for example "backend-piano") put over it, in a new
     * folder: a JSON object is merged into the data set's file of the same name (its keys win), other files replace it.
     */
    fun dataWith(overlay: String): File {
        // Each call gets its own temporary folder, so an overlay never changes dataDir itself.
        val folder = kotlin.io.path.createTempDirectory("backend").toFile()
        dataDir.copyRecursively(folder)
        val top = File(dataDir.parentFile, overlay)
        // Files keep their relative place, so overlay/remote-config/general.json lands on
        // folder/remote-config/general.json.
        top.walkTopDown().filter { it.isFile }.forEach { file ->
            val target = File(folder, file.relativeTo(top).path).apply { parentFile.mkdirs() }
            // runCatching turns a file that does not parse, or that is not a JSON object, into
            // null, which sends it down the plain-copy branch.
            val over = runCatching { JsonParser.parseString(file.readText()).asJsonObject }.getOrNull()
            val base = if (target.isFile) runCatching { JsonParser.parseString(target.readText()).asJsonObject }.getOrNull() else null
            // A merge happens only when both sides are JSON objects; otherwise the overlay file
            // replaces the target or is added as a new file.
            if (over != null && base != null) target.writeText(BackendServer.merge(base, over).toString()) else file.copyTo(target, overwrite = true)
        }
        return folder
    }

    /**
     * The JVM's trust for TLS (javax.net.ssl.trustStore, read by each new HTTP client's trust
     * manager) is a store that holds the stand-in's certificate, written at its start.
     */
    private fun trustTls(server: BackendServer) {
        // load(null, null) initialises an empty in-memory store, which is required before entries
        // can be set.
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        store.setCertificateEntry("backend", server.tlsCertificate!!.certificate)
        // deleteOnExit removes the file only when the JVM exits, so the path stored in the
        // property stays valid for the whole run.
        val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "backend".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "backend")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /** A remote-config entry as the stand-in serves it. */
    fun remoteConfig(key: String): String = File(dataDir, "remote-config/$key.json").readText()
}
