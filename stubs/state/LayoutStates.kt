// Stand-in for Airship (com.urbanairship, not served): the state types of its layout engine (views'
// display state, pager and form state, view events), under the package and names the app's files
// use (app/audio/player/EventCollector, app/flow/jobs).
package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import pager.ActivityProvider

/** How a view shows: with its header, with an overlay, expanded. */
data class ViewState(val showHeader: Boolean = false, val showOverlay: Boolean = false, val isExpanded: Boolean = true)

data class PanelState(val isExpanded: Boolean = true)

data class BoxState(val isExpanded: Boolean = true)

/** A pager's pages and the one shown; completed once the last page has been shown. */
data class PagerState(
    val identifier: String,
    val pageIds: List<String>,
    val pageIndex: Int = 0,
    val completed: Boolean = pageIds.size <= 1
) {
    /** The pager part of a report: the pager, its shown page and how many there are. */
    fun pagerData(): ActivityProvider =
        ActivityProvider(identifier, pageIndex, pageIds.getOrNull(pageIndex), pageIds.size, completed)
}

/** A form's state: its id, its inputs and how it shows. */
data class FormState(val identifier: String, val inputs: Map<String, Any?> = emptyMap(), val displayState: ViewState? = null, val submitted: Boolean = false)

/** What a submit button hands on: which button submits and what runs once the form is sent. */
class FormSubmitState(val buttonIdentifier: String, val onSubmitted: suspend () -> Unit)

/** Holds one state value; update applies a change to the current value. */
open class StateHolder(initial: Any?) {
    private val state = MutableStateFlow(initial)

    val updates: StateFlow<Any?> get() = state

    val value: Any? get() = state.value

    fun update(change: (Any?) -> Any?) {
        state.update(change)
    }
}

/** What a layout's view reports to its model. */
sealed class ViewEvent {
    /** The view was dismissed, cancelled when the user backed out. */
    data class Dismiss(val cancelled: Boolean) : ViewEvent()

    /** The view was tapped. */
    object Tap : ViewEvent()
}
