/*
 * Forwards every value a flow emits to the coordinator, together with the fixed index given at
 * construction, so one coordinator can tell its flows apart.
 */
package common

import app.flow.jobs.Coordinator
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of a layout flow to its coordinator, with the index of that flow. */
class IndexedFlowCollector(private val owner: Coordinator, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onValue(index, value)
}
