/*
 * Producer block for a flow that sends Unit on each click of the view and removes the click
 * listener when collection ends.
 */
package app.view.binding

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import va.KoinInjector

class ClickFlow(private val view: View) : suspend (ProducerScope<Unit>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<Unit>) {
        KoinInjector.checkMainThread()
        // trySend does not suspend, so a click that cannot be delivered is dropped.
        val listener = View.OnClickListener { scope.trySend(Unit) }
        view.setOnClickListener(listener)

        scope.awaitClose {
            view.setOnClickListener(null)
        }
    }
}
