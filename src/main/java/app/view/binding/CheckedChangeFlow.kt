/*
 * Producer block for a callback flow that sends the host's checked-state changes through a
 * FlowListenerAdapter while it is being collected.
 */
package app.view.binding

import airship.ui.CheckableHost
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import va.KoinInjector

/**
 * 勾选控件的勾选状态变化通知
 */
class CheckedChangeFlow(private val host: CheckableHost) : suspend (ProducerScope<Boolean>) -> Unit {
    /**
     * Must run on the main thread. awaitClose keeps the block suspended until collection ends,
     * then clears the listener.
     */
    override suspend operator fun invoke(scope: ProducerScope<Boolean>) {
        KoinInjector.checkMainThread()
        val raw = FlowListenerAdapter(scope)
        host.setCheckedChangeListener(raw)

        scope.awaitClose {
            host.setCheckedChangeListener(null)
        }
    }
}
