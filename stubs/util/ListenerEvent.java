// Stand-in for a library consumer interface (library code cut from the app) under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements.
package util;

public interface ListenerEvent {
    void accept(Object obj);
}
