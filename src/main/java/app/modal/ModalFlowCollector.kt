/*
 * Returns a coroutine block that wraps the given flow in a FlowTransform and collects it into an
 * EventCollector tied to this activity.
 */
package app.modal

import app.audio.player.EventCollector
import app.flow.jobs.FlowTransform
import com.urbanairship.android.layout.ui.ModalActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun ModalActivity.collectModalFlow(flow: Flow<*>): suspend CoroutineScope.() -> Unit = {
    FlowTransform(flow, 4).collect(EventCollector(this@collectModalFlow, 10))
}
