package app.flow.jobs

/**
 * Job: handle events
 */
suspend fun SyncOwner.StateSyncJob() {
    // Suspends until events.updates completes; mode 0 selects event handling.
    events.updates.collect(SyncFlowCollector(this, 0))
}
