package backend

import java.io.File

/** The stand-in backend on this machine, serving the test data set, and the settings that point the app at it. */
object BackendTestSupport {
    val dataDir: File = File(BackendTestSupport::class.java.classLoader!!.getResource("backend/server.json")!!.toURI()).parentFile

    /** Starts a fresh stand-in and points the HTTP stack (proxy), Remote Config and the reachability probe at it. */
    fun start(): BackendServer {
        val server = BackendServer(dataDir).start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.baseUrl.substringAfterLast(':'))
        System.setProperty("firebase.remoteconfig.url", server.baseUrl)
        System.setProperty("vamp.probe.host", "127.0.0.1")
        System.setProperty("vamp.probe.port", server.baseUrl.substringAfterLast(':'))
        return server
    }

    fun stop(server: BackendServer) {
        server.stop()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        System.clearProperty("firebase.remoteconfig.url")
        System.clearProperty("vamp.probe.host")
        System.clearProperty("vamp.probe.port")
    }

    /** A remote-config entry as the stand-in serves it. */
    fun remoteConfig(key: String): String = File(dataDir, "remote-config/$key.json").readText()
}
