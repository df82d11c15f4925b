package app.view.binding

import ah.CheckView
import ah.CheckableHost
import ah.CheckableWidget
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.flow.FlowCollector

class CheckedStateFlow(private val host: CheckableHost) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        val checkedView = host.checkableView as CheckableWidget
        // 类型 0 为自定义勾选控件，其余为 SwitchCompat
        val checked = when (checkedView.viewType) {
            0 -> {
                (checkedView.view as CheckView).checked
            }
            else -> {
                (checkedView.view as SwitchCompat).isChecked
            }
        }
        // Emits a single value and completes; later changes are not observed here.
        collector.emit(checked)
    }
}
