// Stands in for Coil's internal RealNetworkObserver (not public API): asks the system's
// connectivity service whether the active network reaches the internet.
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class SystemConnectivityMonitor implements ConnectivityMonitor {
    private final ConnectivityManager manager;
    public final ConnectivityListener listener;

    public SystemConnectivityMonitor(ConnectivityManager manager, ConnectivityListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public boolean isOnline() {
        // Checks only the active network, while Coil's observer reports online when any network
        // has internet capability.
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public void shutdown() {
    }
}
