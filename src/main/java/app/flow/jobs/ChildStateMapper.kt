/*
 * Derives a child state from the parent view state. A child view state shows its overlay when the
 * parent shows its header, and collapses when the parent is collapsed. Panel and box states copy
 * the parent's expansion flag.
 */
package app.flow.jobs

import state.BoxState
import state.PanelState
import state.ViewState

// mode 0 maps a child view state, 1 a panel state, any other value a box state
class ChildStateMapper(private val parentState: ViewState, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(child: Any?): Any? {
        return when (mode) {
            0 -> {
                var result = child as ViewState
                if (parentState.showHeader) {
                    result = result.copy(showOverlay = true)
                }
                // Expansion is only forced off, so under an expanded parent a collapsed child
                // stays collapsed.
                if (!parentState.isExpanded) {
                    result = result.copy(isExpanded = false)
                }
                result
            }
            1 -> {
                val state = child as PanelState
                state.copy(isExpanded = parentState.isExpanded)
            }
            else -> {
                 val state = child as BoxState
                 state.copy(isExpanded = parentState.isExpanded)
            }
        }
    }
}
