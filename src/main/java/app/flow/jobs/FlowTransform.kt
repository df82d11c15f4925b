/*
 * Filters a flow lazily: nothing is read from the source until this flow is collected, and each
 * collection collects the source anew.
 */
package app.flow.jobs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.ViewEvent

/**
 * Passes on the values of a layout's flow that the kind selects: kind 4 keeps only the view events
 * (a modal layout closes on them); any other kind passes every value.
 */
class FlowTransform(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Values other than ViewEvent are dropped only when kind is 4; with kind 0, for example, a
        // String passes through.
        source.collect { value ->
            if (kind != 4 || value is ViewEvent) {
                collector.emit(value)
            }
        }
    }
}
