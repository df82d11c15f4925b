package app.flow.jobs

/**
 * Observe state updates
 */
suspend fun ItemCollector.ObserveStateJob() {
    // Suspends until the updates flow completes; mode 2 selects the state handling.
    state.updates.collect(ItemFlowCollector(this, 2))
}
