// Stand-in for datatransport's SQLiteEventStore.Function (com.google.android.datatransport.runtime.
// scheduling.persistence, not public API), under the name the shared dispatcher
// (app/dispatch/Dispatcher) implements.
package store;

public interface StoreFunction {
    Object apply(Object obj);
}
