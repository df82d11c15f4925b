/*
 * Keeps track of the container views of one presentation and drives their plan and presentation
 * selection state. On construction it walks the presentation's component tree to count the
 * containers it expects. As views register, addContainer collects them and signals the controller
 * once the count nears that total. Each apply call stores the new id, marks matching containers
 * and their children selected, returns previous or non-matching ones to normal, and passes the id
 * to carousels, all on the main thread. Lifecycle calls reach only containers that report
 * themselves set up, and restoreState replays the stored selections through the controller.
 */
package io.fenteno.views.template

import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.views.template.containers.CarouselView
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.ParentComponent
import io.fenteno.views.template.models.Scroll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * As a data class, equals, hashCode and copy use only the four constructor properties, so the
 * counted number of containers is not part of equality.
 */
internal data class PresentationProperties(
    val presentation: PLYInternalPresentation,
    val containers: MutableList<ContainerView<*>> = mutableListOf(),
    var selectedPlanId: String? = null,
    var selectedPresentationId: String? = null
) {

    /**
     * The expected container count, filled once by init and compared against in addContainer.
     */
    private var numberOfContainers: Int = 0

    /**
     * This block must stay below the numberOfContainers declaration: property initializers and
     * init blocks run in source order, so a later initializer would reset the count to zero.
     */
    init {
        countNumberOfContainers(presentation.root)
    }

    /**
     * Rebuilt on every read from a copy of containers, so views added during an iteration do not
     * disturb it. Views that are not yet set up are skipped.
     */
    private val containersSetup: List<ContainerView<*>>
        get() = containers.toList().filter { it.isSetup }

    /**
     * Counts each ParentComponent and each Scroll once, and does not descend into a Carousel. For
     * example, a parent holding a Scroll whose child is a Carousel of three items counts 3:
     * parent, scroll and carousel. Null and leaf components add nothing.
     */
    private fun countNumberOfContainers(component: Component?) {
        when (component) {
            is ParentComponent -> {
                numberOfContainers++
                if (component is Carousel) return

                component.components().forEach {
                    countNumberOfContainers(it)
                }
            }
            is Scroll -> {
                numberOfContainers++
                countNumberOfContainers(component.child)
            }
        }
    }

    /**
     * A null component counts as present, so calls with no triggering component, such as those
     * from restoreState, are not blocked. Otherwise the component must belong to a set-up
     * container or to one of its children.
     */
    private fun hasComponent(component: Component?): Boolean {
        if (component == null) return true

        val componentView = containersSetup.firstOrNull { it.component == component }
        val fentenoView = containersSetup.flatMap { it.children }.firstOrNull { it.component == component }

        return !(componentView == null && fentenoView == null)
    }

    /**
     * A view matches when its first action names this plan id, or when that action is a purchase
     * with no plan id. Matching children and containers are both set back to normal.
     */
    private fun removeSelectedForPlan(planVendorId: String?) {

        val tmp = containersSetup
            .flatMap { container ->
                container.children
                    .filter {
                        val action = it.component.actions().firstOrNull()
                        (action?.planVendorId == planVendorId) || (action?.type == ActionType.purchase && action?.planVendorId == null)
                    }
            }

        val others = containersSetup
            .filter {
                val action = it.component.actions().firstOrNull()
                (action?.planVendorId == planVendorId) || (action?.type == ActionType.purchase && action?.planVendorId == null)
            }

        tmp.forEach {
            it.updateState(ComponentState.normal)
        }

        others.forEach {
            it.updateState(ComponentState.normal)
        }

    }

    /**
     * Same rule as removeSelectedForPlan, keyed on the presentation id and on open_presentation
     * actions that carry no presentation id.
     */
    private fun removeSelectedForPresentation(presentationVendorId: String?) {

        val tmp = containersSetup
            .flatMap { container ->
                container.children.filter {
                    val action = it.component.actions().firstOrNull()
                    (action?.presentationVendorId == presentationVendorId) || (action?.type == ActionType.open_presentation && action?.presentationVendorId == null)
                }
            }

        val others = containersSetup
            .filter {
                val action = it.component.actions().firstOrNull()
                (action?.presentationVendorId == presentationVendorId) || (action?.type == ActionType.open_presentation && action?.presentationVendorId == null)
            }

        tmp.forEach {
            it.updateState(ComponentState.normal)
        }

        others.forEach {
            it.updateState(ComponentState.normal)
        }

    }

    /**
     * Duplicate registrations are ignored. The notice fires only when the size equals the rounded
     * threshold: 20 expected gives 19, and 7 expected gives round(6.65) = 7. With zero expected
     * the threshold is 0, so the notice never fires.
     */
    fun addContainer(containerView: ContainerView<*>) {
        if (!containers.contains(containerView)) {
            containers.add(containerView)
            // Notify once about 95% of the expected containers have been added
            if (containers.size == (numberOfContainers * 0.95).roundToInt()) {
                PLYViewController.onContainersLoaded()
            }
        }
    }

    /**
     * Switches to the main thread because the constraints act on views.
     */
    suspend fun applyDimensionsConstraints() = withContext(Dispatchers.Main) {
        containersSetup.forEach {
            it.applyDimensionsConstraints()
        }
    }

    /**
     * Returns early when the plan id is unchanged or when the component is not found among set-up
     * views. The id is also copied to PLYEvent.selectedPlan.
     */
    suspend fun applySelectedForPlan(
        component: Component?,
        planVendorId: String?,
        reset: Boolean
    ) {
        if (this.selectedPlanId == planVendorId) return

        if (!hasComponent(component)) return

        val previousId = this.selectedPlanId

        this.selectedPlanId = planVendorId
        PLYEvent.selectedPlan = planVendorId

        // With reset, every container whose first action names a different, non-null plan is
        // forced back to normal. Without reset, only the previous plan's matches are cleared, in
        // the launched coroutine below.
        val containersView = if (reset) {
            containersSetup.filter {
                val action = it.component.actions().firstOrNull()
                action?.planVendorId != null && action.planVendorId != planVendorId
            }
        } else listOf()

        val carousels = containersSetup.filterIsInstance<CarouselView>()

        val tmp = containersSetup
            .flatMap { container ->
                container.children.filter {
                    val action = it.component.actions().firstOrNull()
                    (action?.planVendorId == planVendorId) || (action?.type == ActionType.purchase && action?.planVendorId == null)
                }
            }

        val others = containersSetup
            .filter {
                val action = it.component.actions().firstOrNull()
                (action?.planVendorId == planVendorId) || (action?.type == ActionType.purchase && action?.planVendorId == null)
            }

        // coroutineScope does not return until both the launched clearing and the selection block
        // have finished.
        coroutineScope {
            launch(Dispatchers.Main) {
                if (reset.not()) previousId?.let {
                    removeSelectedForPlan(it)
                }
            }
            withContext(Dispatchers.Main) {
                containersView.forEach {
                    it.updateState(ComponentState.normal)
                }

                tmp.forEach {
                    it.updateState(ComponentState.selected, ActionType.select_plan)
                }

                others.forEach {
                    it.updateState(ComponentState.selected, ActionType.select_plan)
                }

                carousels.forEach {
                    it.selectedPlan(planVendorId)
                }
            }
        }
    }

    /**
     * Mirrors applySelectedForPlan for presentations, except that the id is not copied to
     * PLYEvent.
     */
    suspend fun applySelectedForPresentation(
        component: Component?,
        presentationVendorId: String?,
        reset: Boolean
    ) {
        if (this.selectedPresentationId == presentationVendorId) return

        if (!hasComponent(component)) return

        val previousId = this.selectedPresentationId

        this.selectedPresentationId = presentationVendorId

        // With reset, containers whose first action names a different, non-null presentation are
        // set back to normal.
        val containersView = if (reset) {
            containersSetup.filter {
                val action = it.component.actions().firstOrNull()
                action?.presentationVendorId != null && action.presentationVendorId != presentationVendorId
            }
        } else listOf()

        val carousels = containersSetup.filterIsInstance<CarouselView>()

        val tmp = containersSetup
            .flatMap { container ->
                container.children.filter {
                    val action = it.component.actions().firstOrNull()
                    (action?.presentationVendorId == presentationVendorId) || (action?.type == ActionType.open_presentation && action?.presentationVendorId == null)
                }
            }

        val others = containersSetup
            .filter {
                val action = it.component.actions().firstOrNull()
                (action?.presentationVendorId == presentationVendorId) || (action?.type == ActionType.open_presentation && action?.presentationVendorId == null)
            }

        // Nothing matches yet: wait briefly before applying the selection
        if (tmp.isEmpty() && others.isEmpty()) {
            delay(500)
        }

        // The launched clearing of the previous presentation and the selection block both finish
        // before this function returns.
        coroutineScope {
            launch(Dispatchers.Main) {
                if (reset.not()) previousId?.let {
                    removeSelectedForPresentation(it)
                }
            }

            withContext(Dispatchers.Main) {
                containersView.forEach {
                    it.updateState(ComponentState.normal)
                }

                tmp.forEach {
                    it.updateState(ComponentState.selected, ActionType.select_presentation)
                }

                others.forEach {
                    it.updateState(ComponentState.selected, ActionType.select_presentation)
                }

                carousels.forEach {
                    it.selectedPresentation(presentationVendorId)
                }
            }
        }
    }

    /**
     * Only set-up containers receive the call.
     */
    fun onDestroy() {
        containersSetup.forEach {
            it.onDestroy()
        }
    }

    /**
     * Only set-up containers receive the call.
     */
    fun onDisplayed() {
        containersSetup.forEach {
            it.onDisplayed()
        }
    }

    /**
     * Only set-up containers receive the call.
     */
    fun onHidden() {

        containersSetup.forEach {
            it.onHidden()
        }
    }

    /**
     * Each stored id is cleared before it is replayed, so applySelectedForPlan and
     * applySelectedForPresentation here see a change and do not return early. A null component
     * passes hasComponent, and reset true forces non-matching containers to normal. Returns the
     * first listener's restoreState result, or null when there are no listeners.
     */
    suspend fun restoreState(): Unit? {
        val currentSelectedPlanId = selectedPlanId
        selectedPlanId = null
        PLYViewController.applySelectedForPlan(
            null,
            currentSelectedPlanId,
            true
        )
        val currentSelectedPresentationId = selectedPresentationId
        selectedPresentationId = null
        PLYViewController.applySelectedForPresentation(
            null,
            currentSelectedPresentationId,
            true
        )
        return withContext(Dispatchers.Main) {
            PLYViewController.listeners.firstOrNull()?.restoreState()
        }
    }

    /**
     * Requests focus first on the first set-up container whose first action is
     * select_presentation, then on the first such child. When both exist, the child's request runs
     * second.
     */
    fun setupFocus() {

        containersSetup.filter { it.component.actions().isNotEmpty() }.firstOrNull {
            it.component.actions().firstOrNull()?.type == ActionType.select_presentation
        }?.componentView?.requestFocus()


        containersSetup.flatMap { it.children }.filter { it.component.actions().isNotEmpty() }.firstOrNull {
            it.component.actions().firstOrNull()?.type == ActionType.select_presentation
        }?.componentView?.requestFocus()
    }
}
