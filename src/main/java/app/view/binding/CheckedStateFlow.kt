/*
 * Emits the host's current checked state once, reading it from whichever widget the view holder
 * wraps.
 */
package app.view.binding

import airship.ui.CheckableHost
import airship.ui.CheckableViewHolder
import airship.ui.CheckableWidget
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.flow.FlowCollector

class CheckedStateFlow(private val host: CheckableHost) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Throws ClassCastException if checkableView is not a CheckableViewHolder or its view does
        // not match its viewType. Unlike the listener flows, this makes no main-thread check.
        val checkedView = host.checkableView as CheckableViewHolder
        // 类型 0 为自定义勾选控件，其余为 SwitchCompat
        val checked = when (checkedView.viewType) {
            0 -> {
                (checkedView.view as CheckableWidget).checked
            }
            else -> {
                (checkedView.view as SwitchCompat).isChecked
            }
        }
        collector.emit(checked)
    }
}
