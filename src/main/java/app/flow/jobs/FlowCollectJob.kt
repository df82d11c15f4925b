/*
 * Feeds each state flow value, current one first, to a repository collector.
 */
package app.flow.jobs

import kotlinx.coroutines.flow.StateFlow

suspend fun Repository.FlowCollectJob(periodicallyFlow: StateFlow<String>) {
    periodicallyFlow.collect(RepositoryFlowCollector(this, 0))
}
