/*
 * Holds the scheduler given at construction and a logger set later from outside; checkInitialized
 * fails only on null and passes any other value, whatever its type.
 */
package app.measurement

/** The measurement service and its scheduler. */
class MeasurementService(val scheduler: Scheduler) {
    /** The service's logger; null until it is set up. */
    @JvmField
    var serviceLogger: analytics.ServiceLogger? = null

    companion object {
        /** Throws when the service's part was not created. */
        @JvmStatic
        fun checkInitialized(part: Any?) {
            if (part == null) throw IllegalStateException("Component not created")
        }
    }
}
