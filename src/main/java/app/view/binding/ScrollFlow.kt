/*
 * Forwards the content source's scroll callbacks into a flow through FlowListenerAdapter, and
 * clears the listener once the producer scope closes.
 */
package app.view.binding

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import va.KoinInjector
import content.ContentSource

class ScrollFlow(private val host: ContentSource) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<Any?>) {
        KoinInjector.checkMainThread()
        val listener = FlowListenerAdapter(scope)
        host.setScrollListener(listener)
        scope.awaitClose { host.setScrollListener(null) }
    }
}
