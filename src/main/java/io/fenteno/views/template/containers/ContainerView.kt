/*
 * Provides the shared behaviour of views that hold other template views. addChild attaches a
 * child's view to the container's ViewGroup and records the child in a list. Lifecycle calls,
 * label refreshes and state changes then walk that list, running the container's own base method
 * first and then each child's, so nested containers pass them all the way down.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.common.getDeviceType
import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.views.isRightToLeft
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView

/**
 * Base container view holding child views.
 */
internal abstract class ContainerView<T: Component>(override val context: Context, override val component: T): FentenoView<T>(context, component)  {
    abstract val view: ViewGroup
    override val componentView: View
        get() = view
    private val childList = mutableListOf<FentenoView<out Component>> ()
    val children : MutableList<FentenoView<out Component>>
        get() = childList

    /**
     * Add a child view to the container
     */
    fun addChild(child: FentenoView<*>, group: ViewGroup? = null) {
        // Nested containers are also registered with PLYViewController before they are attached.
        if (child is ContainerView<*>) {
            PLYViewController.addContainer(child)
        }
        // A supplied group is added in place of the child's own view. A view is added only while
        // it has no parent, because Android refuses a view that already belongs to a parent. A
        // group that already has a parent falls through to the child's own view.
        if (group != null && group.parent == null) {
            view.addView(group)
        } else if (child.componentView.parent == null) {
            view.addView(child.componentView)
        }
        // Repeated calls with the same child keep one entry, so each lifecycle call reaches it
        // once.
        if (!childList.contains(child))
            childList.add(child)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (child in children) {
            child.onDestroy()
        }
    }

    override fun onDisplayed() {
        super.onDisplayed()
        for (child in children) {
            child.onDisplayed()
        }
    }

    override fun onHidden() {
        super.onHidden()
        for (child in children) {
            child.onHidden()
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        if (isRightToLeft()) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        if (context.getDeviceType() == "TV") {
            view.clipChildren = false
            view.clipToPadding = false
        }
    }

    fun updateLabels() {
        children.forEach {
            if (it is ContainerView<*>) {
                it.updateLabels()
            } else if (it is LabelView) {
                it.updateText()
            }
        }
    }

    override fun updateState(state: ComponentState, type: ActionType?) {
        super.updateState(state, type)
        // Ignore styles on main select action if "select_plan", "purchase" or "restore" action
        if (type == ActionType.select_presentation && this.component.hasMainAction(ActionType.select_plan, ActionType.purchase, ActionType.restore))
            // Returning here also skips the children, so none of them receives this state.
            return

        children.forEach {
            it.updateState(state, type)
        }
    }
}
