// Stand-in for a library action interface (library code cut from the app) under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements: acts on one object.
package handlers;

public interface Action {
    void invoke(Object obj);
}
