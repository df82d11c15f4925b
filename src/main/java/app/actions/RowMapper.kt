/*
 * Turns a cursor of dropped-event rows into one client metrics object. It groups the rows by log
 * source in the shared map, copies each group into the builder, adds the store's time window,
 * global metrics and package name, then builds. Any kind other than 7 throws.
 */
package app.actions

import android.database.Cursor
import app.misc.JsAction
import app.misc.QueryMapper
import se.SchemaInfo

/**
 * Reads the rows of a query's cursor; [kind] picks the body. Kind 7 reads the dropped events
 * (log_source, reason, events_dropped_count) into the map [second], by log source, and builds the
 * client metrics with the builder [third] from the event store [first].
 */
class RowMapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : QueryMapper {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any {
        when (kind) {
            7 -> {
                val cursor = o as Cursor
                val store = first as JsAction
                val metricsMap = second as MutableMap<String, MutableList<Pair<Int, Long>>>
                val builder = third as SchemaInfo
                // Starts before the first row; an empty cursor adds nothing, and metrics are still
                // built from the store's fields.
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    // Each row is one reason with how many events were dropped for it.
                    metricsMap.getOrPut(logSource) { ArrayList() }.add(cursor.getInt(1) to cursor.getLong(2))
                }
                // Walks the whole map, so entries already in it before this call are copied too.
                // For example, rows ("a",1,5) and ("a",2,3) give one entry: "a" to [(1,5),(2,3)].
                for ((logSource, dropped) in metricsMap) {
                    builder.logSourceMetrics.add(logSource to dropped)
                }
                builder.window = store.timeWindow
                builder.globalMetrics = store.globalMetrics
                builder.appNamespace = store.packageName
                return builder.build()
            }
            else -> throw IllegalArgumentException("No row mapper for kind $kind")
        }
    }
}
