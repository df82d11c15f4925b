package app.flow.jobs

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop

// Skips the current value and handles only the later ones
suspend fun Repository.FlowOnceJob(periodicallyFlow: StateFlow<String>) {
    // drop(1) discards the value the StateFlow replays on subscribe; mode 1 handles each later
    // one.
    periodicallyFlow.drop(1).collect(RepositoryFlowCollector(this, 1))
}
