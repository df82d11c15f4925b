/*
 * Forwards each navigation update to an item flow collector bound to this receiver.
 */
package app.flow.jobs

/**
 * Observe navigation changes
 */
suspend fun ItemCollector.ObserveNavigationJob() {
    navigation.updates.collect(ItemFlowCollector(this, 3))
}
