/*
 * Producer block that forwards rating selection callbacks into a flow and unregisters the listener
 * when the scope closes.
 */
package app.view.binding

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import va.KoinInjector
import ui.control.RatingView

/**
 * 星级评分控件，评分状态信息推送
 */
class ScoreSelectedFlow(private val host: RatingView) : suspend (ProducerScope<Any?>) -> Unit {

    /**
     * Must be called on the main thread.
     */
    override suspend operator fun invoke(scope: ProducerScope<Any?>) {
        KoinInjector.checkMainThread()
        val listener = FlowListenerAdapter(scope)
        host.setScoreSelectedListener(listener)

        scope.awaitClose { host.setScoreSelectedListener(null) }
    }
}
