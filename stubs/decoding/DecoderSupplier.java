// Stand-in for a library interface (library code cut from the app) under the name the shared
// dispatcher (app/dispatch/Dispatcher) implements; the code calls none of its members.
package decoding;

public interface DecoderSupplier {
}
