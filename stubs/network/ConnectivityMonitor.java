// Stands in for Coil's internal NetworkObserver (not public API): whether the device is online.
package network;

public interface ConnectivityMonitor {
    boolean isOnline();

    void shutdown();
}
