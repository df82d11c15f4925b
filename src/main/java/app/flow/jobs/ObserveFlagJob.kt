/*
 * Forwards each flag update to an indexed collector bound to this coordinator.
 */
package app.flow.jobs

import common.IndexedFlowCollector

/**
 * Observe flag changes
 */
suspend fun Coordinator.ObserveFlagJob() {
    flags.updates.collect(IndexedFlowCollector(this, 3))
}
