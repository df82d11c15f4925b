package app.core

import java.net.InetSocketAddress
import java.net.Socket

class ConnectivityProbe {
    // Reachability check: opens a TCP connection to a public DNS server.
    fun probe(): Boolean = runCatching {
        Socket().use { socket ->
            socket.connect(InetSocketAddress("8.8.8.8", 53), 1_500)
        }
        // Reached only when connect returns without throwing; a timeout, refusal or any other
        // exception yields false.
        true
    }.getOrDefault(false)
}
