/*
 * Bundles three fields that Java reads directly, plus a helper that maps a cursor and always
 * closes it.
 */
package app.misc

import android.database.Cursor
import app.records.RecordHolder
import app.records.RecordSource

/**
 * The store of events waiting to be sent: the app's package (the namespace its metrics are
 * reported under), the time window and the global metrics of what it holds.
 */
class JsAction(
    @JvmField val packageName: String,
    @JvmField val timeWindow: RecordSource?,
    @JvmField val globalMetrics: RecordHolder?,
) {
    companion object {
        /** Runs [mapper] on [cursor] and closes the cursor after, whatever happens. */
        @JvmStatic
        fun withCursor(cursor: Cursor, mapper: QueryMapper): Any {
            // The finally block closes the cursor whether mapper returns or throws; a thrown error
            // still reaches the caller.
            try {
                return mapper.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
