package backend

import java.io.File

/** The stand-in backend on this machine, serving the test data set, and the settings that point the app at it. */
object BackendTestSupport {
    val dataDir: File = File(BackendTestSupport::class.java.classLoader!!.getResource("backend/server.json")!!.toURI()).parentFile

    /** Starts a fresh stand-in and points the HTTP stack (proxy) and Remote Config at it. */
    fun start(): BackendServer {
        val server = BackendServer(dataDir).start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.baseUrl.substringAfterLast(':'))
        System.setProperty("firebase.remoteconfig.url", server.baseUrl)
        return server
    }

    fun stop(server: BackendServer) {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        System.clearProperty("firebase.remoteconfig.url")
    }

    /** A remote-config entry as the stand-in serves it. */
    fun remoteConfig(key: String): String = File(dataDir, "remote-config/$key.json").readText()
}
