package app.flow.jobs

/**
 * Collects item updates together with the given list
 */
suspend fun Coordinator.ForwardListJob(list: List<*>) {
    // The same list is handed to the collector for every item update.
    items.updates.collect(ListFlowCollector(1, this, list))
}
