/*
 * Emits a one-time snapshot of the EditText's current text as a String, then completes.
 */
package app.view.binding

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class TextFlow(private val text: EditText) : suspend (FlowCollector<String>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<String>) {
        val json = "${text.text}"
        collector.emit(json)
    }
}
