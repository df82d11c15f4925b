// Stand-in for datatransport's SQLiteEventStore (com.google.android.datatransport.runtime.scheduling.
// persistence, not public API), under the name the shared dispatcher (app/dispatch/Dispatcher) uses.
package store;

import android.database.Cursor;

public final class EventStore {
    private EventStore() {
    }

    /** Gives cursor to function and closes it afterwards. */
    public static Object readCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
