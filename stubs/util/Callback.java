// Stand-in for a library callback interface (library code cut from the app) under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements; the code calls none of its members.
package util;

public interface Callback {
}
