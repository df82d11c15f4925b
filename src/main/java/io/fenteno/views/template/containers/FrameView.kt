/*
 * Lays out a frame's child components inside a PLYFrameLayout with a ConstraintSet. setup applies
 * the frame's size bounds, then posts the main work: it clears earlier children and builds one
 * view per model component. Each view gets an id and is attached through addChild, then receives
 * its alignment, size limits, aspect ratio, alpha and visibility, and the set is applied in one
 * step. draw later posts a second pass that only reapplies each child's alpha. Both passes run
 * through view.post, so they happen after the calling method has returned.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.common.getDeviceType
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.isRightToLeft
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.PLYFrameLayout
import io.fenteno.views.template.views.FentenoView
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Container laying out its children with constraints inside a [PLYFrameLayout].
 */
internal class FrameView(override val context: Context, override val component: Frame) : ContainerView<Frame>(context, component) {
    override val view = PLYFrameLayout(context)

    /**
     * Model components are paired with layout children by index, so alpha is reapplied only to a
     * child whose position matches its component and whose view is a FentenoView.
     */
    override fun draw() {
        super.draw()
        view.post {
            val constraints = ConstraintSet()
            constraints.clone(view)
            component.components().forEachIndexed { index, child ->
                val childView = view.getChildAt(index)
                if (childView is FentenoView<*>)
                    constraints.getConstraint(childView.componentView.id).propertySet.alpha = child.style().alpha ?: 1f
            }
            constraints.applyTo(view)
        }
    }

    // 0 lets the constraints size the child
    private fun getDefaultHeightForView(child: Component): Int {
        // For example, a Stack inside a frame that has not been measured yet (measuredHeight 0)
        // gets WRAP_CONTENT, while an Image always gets 0.
        return if (child is Image || child is Video || (child is Stack && view.measuredHeight > 0)) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun getVisibilityOfChild(childComponent: Component): Int {
        // A missing alpha counts as 1. Only exactly 0 removes the child with GONE, so an alpha of
        // 0.05 leaves it visible and still taking space.
        return if ((childComponent.style().alpha ?: 1f) == 0f)
            View.GONE
        else
            View.VISIBLE
    }


    /**
     * Horizontal alignment pins the start side, the end side or both, and vertical alignment pins
     * the top, the bottom or both. An unknown or missing value pins both sides. Width and height
     * come from the child's width or height, or else its maximum, through computeWidth and
     * computeHeight.
     */
    private fun applyConstraintsToChild(constraints: ConstraintSet, view: View, component: Component){
        // Sides: 3 top, 4 bottom, 6 start, 7 end; target id 0 is the parent
        when (component.style().hAlign) {
            "left", "leading" -> {
                constraints.connect(view.id, 6, 0, 6)
                constraints.constrainWidth(view.id, view.computeWidth(component.style().width ?: component.style().maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            "center", "middle" -> {
                constraints.connect(view.id, 6, 0, 6)
                constraints.connect(view.id, 7, 0, 7)
                constraints.constrainWidth(view.id, view.computeWidth(component.style().width ?: component.style().maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            "right", "trailing" -> {
                constraints.connect(view.id, 7, 0, 7)
                constraints.constrainWidth(view.id, view.computeWidth(component.style().width ?: component.style().maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            else -> {
                constraints.connect(view.id, 6, 0, 6)
                constraints.connect(view.id, 7, 0, 7)
                constraints.constrainWidth(view.id, view.computeWidth(component.style().width ?: component.style().maxWidth,
                    if (this.component.style().width == null && this.view.width <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                ))
            }
        }
        when (component.style().vAlign) {
            "top" -> {
                constraints.connect(view.id, 3, 0, 3)
                // The frame's measured height is passed to computeHeight along with the size, and
                // it is 0 before the frame's first measure.
                constraints.constrainHeight(view.id, view.computeHeight(component.style().height ?: component.style().maxHeight, ViewGroup.LayoutParams.WRAP_CONTENT, this.view.measuredHeight))
            }
            "bottom" -> {
                constraints.connect(view.id, 4, 0, 4)
                constraints.constrainHeight(view.id, view.computeHeight(component.style().height ?: component.style().maxHeight, ViewGroup.LayoutParams.WRAP_CONTENT, this.view.measuredHeight))
            }
            "center", "middle" -> {
                constraints.connect(view.id, 3, 0, 3)
                constraints.connect(view.id, 4, 0, 4)
                constraints.constrainHeight(view.id, view.computeHeight(component.style().height ?: component.style().maxHeight, ViewGroup.LayoutParams.WRAP_CONTENT, this.view.measuredHeight))
            }
            else -> {
                constraints.connect(view.id, 3, 0, 3)
                constraints.connect(view.id, 4, 0, 4)
                constraints.constrainHeight(view.id, view.computeHeight(component.style().height ?: component.style().maxHeight,
                    if (this.component.style().height == null) getDefaultHeightForView(component) else 0,
                    this.view.measuredHeight))
            }
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        // On TV, clip children when the last component is an image or a video
        if (context.getDeviceType() == "TV") {
            // This runs after super.setup, which turns clipping off on TV. Clipping is switched
            // back on only for frames whose last component is an image or a video, and an empty
            // list leaves it off.
            if (component.components().lastOrNull() is Image
                || component.components().lastOrNull() is Video) {
                view.clipChildren = true
            }
        }

        view.setParams(
            minWidth = this.componentMinWidth,
            maxWidth = this.componentMaxWidth,
            minHeight = this.componentMinHeight,
            maxHeight = this.componentMaxHeight,
        )

        view.post {
            if (isRightToLeft()) {
                view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            val constraints = ConstraintSet()
            constraints.clone(view)
            // Views are rebuilt from the model each time, so repeated setup does not duplicate
            // children in the layout or in the children list.
            view.removeAllViews()
            children.clear()
            component.components().forEachIndexed { _, child ->
                val childView = getComponentView(view, child)
                if (childView != null) {
                    // ConstraintSet addresses views by id, so a child without one gets a generated
                    // id before any constraint is set for it.
                    if (childView.componentView.id == View.NO_ID)
                        childView.componentView.id = View.generateViewId()
                    addChild(childView)
                    applyConstraintsToChild(constraints, childView.componentView, child)
                    constraints.getConstraint(childView.componentView.id).layout.widthMin = childView.componentView.getMinimumWidth()
                    if (childView.componentMaxWidth > 0) {
                        constraints.getConstraint(childView.componentView.id).layout.widthMax = childView.componentMaxWidth
                    }
                    constraints.getConstraint(childView.componentView.id).layout.heightMin = childView.componentView.getMinimumHeight()
                    if (childView.componentMaxHeight > 0) {
                        constraints.getConstraint(childView.componentView.id).layout.heightMax = childView.componentMaxHeight
                    }
                    if (child.style().proportion != null && child.style().proportion!! > 0) {
                        // For example, a proportion of 1.5 gives the ratio "1.5:1". A null or zero
                        // proportion leaves the ratio unset.
                        constraints.getConstraint(childView.componentView.id).layout.dimensionRatio = "%s:1".format((child.style().proportion).toString())
                    }
                    constraints.getConstraint(childView.componentView.id).propertySet.alpha = child.style().alpha ?: 1f
                    constraints.getConstraint(childView.componentView.id).propertySet.visibility = this.getVisibilityOfChild(child)
                }
            }
            constraints.applyTo(view)
        }
    }

}
