// Stand-in for a library completion callback (library code cut from the app) under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements.
package runtime;

public interface WorkItem {
    void onDone();
}
