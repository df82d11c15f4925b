// Stands in for Coil's internal EmptyNetworkObserver (not public API): a monitor that watches
// nothing and always answers online.
package util;

import network.ConnectivityMonitor;

public final class EmptyConnectivityMonitor implements ConnectivityMonitor {
    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void shutdown() {
    }
}
