package app.core

import java.net.InetSocketAddress
import java.net.Socket

class ConnectivityProbe {
    // Reachability check: opens a TCP connection to a public DNS server, or to the host and port
    // that the settings vamp.probe.host and vamp.probe.port name.
    fun probe(): Boolean = runCatching {
        Socket().use { socket ->
            socket.connect(InetSocketAddress(System.getProperty("vamp.probe.host", "8.8.8.8"), Integer.getInteger("vamp.probe.port", 53)), 1_500)
        }
        // Reached only when connect returns without throwing; a timeout, refusal or any other
        // exception yields false.
        true
    }.getOrDefault(false)
}
