// Stands in for Coil's internal NetworkObserver.Listener (not public API): who a connectivity
// monitor belongs to.
package network;

public interface ConnectivityListener {
}
