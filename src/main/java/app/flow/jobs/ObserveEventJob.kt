package app.flow.jobs

/**
 * Observe events and handle them
 */
suspend fun Repository.ObserveEventJob() {
    // Suspends until event updates complete; mode 2 selects event handling.
    event.updates.collect(RepositoryFlowCollector(this, 2))
}
