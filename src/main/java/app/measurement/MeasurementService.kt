package app.measurement

/** The measurement service and its scheduler. */
class MeasurementService(val scheduler: Scheduler) {
    companion object {
        /** Throws when the service's part was not created. */
        @JvmStatic
        fun checkInitialized(part: Any?) {
            if (part == null) throw IllegalStateException("Component not created")
        }
    }
}
