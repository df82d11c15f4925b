// Stand-in for Airship (com.urbanairship, not served): the view models of its layout engine (buttons,
// pagers, pager indicators, forms) with the environment they report to, under the package and names
// the app's files use (app/audio/player/EventCollector). Only the members the app calls.
package model

import com.urbanairship.android.layout.property.ButtonClickBehaviorType
import com.urbanairship.android.layout.property.EventHandler
import com.urbanairship.android.layout.reporting.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import pager.ActivityProvider
import state.FormState
import state.FormSubmitState
import state.StateHolder
import state.ViewState

/** Which form, pager and button a report belongs to. */
data class LayoutContext(
    val formInfo: Any? = null,
    val pagerData: ActivityProvider? = null,
    val buttonId: String? = null
) {
    fun withData(
        formInfo: Any? = this.formInfo,
        pagerData: ActivityProvider? = this.pagerData,
        buttonId: String? = this.buttonId
    ): LayoutContext = LayoutContext(formInfo, pagerData, buttonId)
}

/** What a layout's models hand their events, actions, view events, dismissals and forms to. */
class LayoutEnvironment(
    val reportingState: Any = c_2(),
    val reporter: (Any, LayoutContext) -> Unit = { _, _ -> },
    val actionRunner: (Map<String, Any?>, LayoutContext) -> Unit = { _, _ -> },
    val viewEventHandler: (EventHandler.Type, Any?) -> Unit = { _, _ -> },
    val dismissListener: (Boolean) -> Unit = {},
    val formSubmitter: suspend (FormSubmitState) -> Unit = { it.onSubmitted() }
)

/** A view model of a layout: it reports in its context and runs its jobs in its own scope. */
open class BaseModel(
    val environment: LayoutEnvironment,
    val reportingContext: LayoutContext = LayoutContext(),
    val eventHandlers: List<EventHandler>? = null
) {
    val modelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun report(event: Any, data: LayoutContext) = environment.reporter(event, data)

    fun runActions(actions: Map<String, Any?>, data: LayoutContext) = environment.actionRunner(actions, data)

    fun handleViewEvent(type: EventHandler.Type, value: Any?) = environment.viewEventHandler(type, value)
}

/** A button: its id, the actions it runs and what a tap does (behaviors). */
open class ButtonLayout(
    val identifier: String,
    environment: LayoutEnvironment,
    val actions: Map<String, Any?>? = null,
    val behaviors: List<ButtonClickBehaviorType> = emptyList(),
    eventHandlers: List<EventHandler>? = null,
    reportingContext: LayoutContext = LayoutContext(),
    val pagerState: StateHolder? = null
) : BaseModel(environment, reportingContext, eventHandlers) {
    /** The view's tap listener, set once the view exists. */
    var tapListener: Any? = null

    fun dismiss(cancel: Boolean) = environment.dismissListener(cancel)
}

open class PagerLayout(environment: LayoutEnvironment) : BaseModel(environment)

open class NavDestination(environment: LayoutEnvironment) : BaseModel(environment)

/** A pager: it reports each page change. */
open class PagerModel(environment: LayoutEnvironment, reportingContext: LayoutContext = LayoutContext()) :
    BaseModel(environment, reportingContext)

/** A pager's page indicator, once its view exists. */
class PagerIndicatorModel(environment: LayoutEnvironment, var indicator: Indicator? = null) : BaseModel(environment) {
    /** The indicator's view; initialized once it knows the page count. */
    class Indicator(val view: View) {
        var initialized = false
    }

    interface View {
        fun setCount(count: Int)

        fun setPosition(position: Int)
    }
}

/** A form with its own state. */
open class FormModel(environment: LayoutEnvironment, val formState: StateHolder) : BaseModel(environment)

/** A form inside another form; it updates its parent's state. */
open class NestedFormModel(environment: LayoutEnvironment, val parentFormState: Any) : BaseModel(environment)

/**
 * Sets a form's display state from a view state; kind 1 is the form's own state, kind 2 the state
 * of a nested form's parent.
 */
class FormStateUpdate(private val viewState: ViewState, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any? = (current as FormState).copy(displayState = viewState)
}

/** What a submit button does once its form is sent: its tap counts as handled. */
class FormSubmitAction(private val button: ButtonLayout, private val continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        button.handleViewEvent(EventHandler.Type.FORM_INPUT, button.identifier)
    }
}

/** Submits the button's form through the environment. */
class FormSubmitJob(private val button: ButtonLayout, private val state: FormSubmitState, private val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        button.environment.formSubmitter(state)
    }
}
