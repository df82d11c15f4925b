// Stand-in for a library failure callback (library code cut from the app) under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements.
package listeners;

public interface FailureListener {
    void onFailure(Exception exception);
}
