/*
 * A mutable builder whose fields are set directly, after which build passes them, unchanged, to a
 * new ResponseRecord.
 */
package se

import app.records.RecordHolder
import app.records.RecordSource
import app.records.ResponseRecord

/** Builds the client metrics record: the time window, each log source's metrics, the global ones. */
class SchemaInfo {
    @JvmField
    var window: RecordSource? = null

    /** Each log source with the list of its dropped-event counts. */
    @JvmField
    val logSourceMetrics = ArrayList<Any?>()

    @JvmField
    var globalMetrics: RecordHolder? = null

    /**
     * The namespace defaults to "" when it is never set.
     */
    @JvmField
    var appNamespace: String = ""

    /**
     * window and globalMetrics are passed as null when never set, and the list goes in by
     * reference.
     */
    fun build(): ResponseRecord = ResponseRecord(window, logSourceMetrics, globalMetrics, appNamespace)
}
