/*
 * Renders a Stack component as a linear stack of children. setup picks the orientation from the
 * component type ("vstack" is vertical, anything else horizontal) and the stack's gravity from its
 * alignment. It then clears the layout and builds the children on a posted pass. Each child
 * component is wrapped in its own FrameLayout: the wrapper gets LinearLayout params along the
 * stack axis, and the child view gets FrameLayout params with a gravity taken from its own
 * alignment. A child either keeps its computed size or gets size 0 with weight 1 to share the
 * leftover space; that choice is applied again in a second post and later overridden by
 * proportions and max/min limits in applyDimensionsConstraints. Frame i of the stack is read
 * together with children[i], so both must hold the displayed children in the same order.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import io.fenteno.common.getDeviceType
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.getProperDimensions
import io.fenteno.views.isRightToLeft
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.models.Spacer
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.PLYStackLayout
import io.fenteno.views.template.views.FentenoView

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Container view for a Stack. The layout below is created once with the view, and only its
 * contents are rebuilt in setup.
 */
internal class StackView(
    override val context: Context,
    override val component: Stack
) : ContainerView<Stack>(context, component) {

    override val view = PLYStackLayout(context)

    /**
     * Sizes one child of a horizontal stack. The wrapper always fills the stack's height, and its
     * width is either 0 with weight 1 or the computed style width. The inner view gets its style
     * width with a fallback of MATCH_PARENT when the wrapper is weighted, so it spans the shared
     * space, or WRAP_CONTENT otherwise, so the gravity can place it inside the frame.
     */
    private fun adjustLayoutParamsHorizontally(component: Component, componentView: FentenoView<out Component>, frameLayout: FrameLayout, numberOfChildWithoutWidth: Int, isLastChild: Boolean) {
        val (width, weight ) = if (takeRemainingSpaceHorizontally(component, numberOfChildWithoutWidth, isLastChild)) {
            Pair(0, 1f)
        } else {
            Pair(frameLayout.computeWidth(component.style().width), 0f)
        }

        frameLayout.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, weight)

        // A separator gets only the wrapper params; its own view's params are left untouched.
        if (component is Separator) {
            return
        }

        val childWidth = frameLayout.computeWidth(
            component.style().width,
            if (weight == 1f) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )

        componentView.componentView.layoutParams = FrameLayout.LayoutParams(
            childWidth,
            frameLayout.computeHeight(component.style().height, ViewGroup.LayoutParams.MATCH_PARENT),
            getGravityOfComponent(component)
        )
    }

    /**
     * Maps the child's own hAlign and vAlign to a FrameLayout gravity. Any value not listed,
     * including null, centers the child on that axis, so an unstyled child sits in the middle of
     * its wrapper.
     */
    private fun getGravityOfComponent(component: Component): Int {
        val hGravity = when (component.style().hAlign) {
            "center", "middle" -> Gravity.CENTER_HORIZONTAL // center the child horizontally
            "trailing" -> Gravity.END // align the child to the end of the parent
            "leading" -> Gravity.START // align the child to the start of the parent
            else -> Gravity.CENTER_HORIZONTAL
        }

        val vGravity = when (component.style().vAlign) {
            "top" -> Gravity.TOP // align the child to the top of the parent
            "bottom" -> Gravity.BOTTOM // align the child to the bottom of the parent
            "center", "middle" -> Gravity.CENTER_VERTICAL // center the child vertically
            else -> Gravity.CENTER_VERTICAL
        }

        return vGravity or hGravity
    }

    /**
     * Vertical counterpart: the wrapper fills the stack's width and gets either height 0 with
     * weight 1 or its computed style height. The inner view's params are set in a post, so they
     * are applied on a later main-thread pass after the frame has been added, and the stretch
     * decision is evaluated again at that time.
     */
    private fun adjustLayoutParamsVertical(component: Component, componentView: FentenoView<out Component>, frameLayout: FrameLayout, numberOfChildWithoutHeight: Int) {
        val (height, weight ) = if (shouldTakeRemainingSpaceVertically(componentView, component, numberOfChildWithoutHeight)) {
            Pair(0, 1f)
        } else {
            Pair(frameLayout.computeHeight(component.style().height), 0f)
        }

        frameLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, weight)
        if (component is Separator) {
            return
        }

        frameLayout.post {
            val childHeight = if (shouldTakeRemainingSpaceVertically(componentView, component, numberOfChildWithoutHeight)) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                componentView.componentView.computeHeight(component.style().height)
            }

            // With an hAlign set, the child wraps its width so the gravity can move it sideways;
            // without one it spans the frame.
            componentView.componentView.layoutParams = FrameLayout.LayoutParams(
                frameLayout.computeWidth(
                    component.style().width,
                    if (component.style().hAlign != null) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                ),
                childHeight,
                getGravityOfComponent(component),
            )
        }
    }

    /**
     * Builds one wrapper FrameLayout per child component. A component for which no view is
     * produced is skipped. displayedChildren pairs each shown child with its index in the
     * component list: that index decides isLastChild, while the child's position in
     * displayedChildren matches its frame's position in the stack.
     */
    private fun displayChildren(component: Stack) {
        val displayedChildren = mutableListOf<Pair<Int, Component>>()
        component.components().forEachIndexed { index, child ->
            val frameLayout = FrameLayout(context)
            // Wrappers always get a generated id, and child views get one only if they have none
            // yet.
            frameLayout.id = View.generateViewId()

            val componentView = frameLayout.getComponentView(child)
            componentView?.let {
                if (componentView.componentView.id == View.NO_ID)
                    componentView.componentView.id = View.generateViewId()

                // On TV devices, the wrapper of any non-image child stops clipping, so the child
                // can draw outside the frame's bounds.
                if (
                    context.getDeviceType() == "TV"
                    && child !is Image
                ) {
                    frameLayout.clipChildren = false
                }

                // The child receives the stack's current state before it is attached.
                componentView.updateState(component.state)

                frameLayout.addView(componentView.componentView)
                addChild(componentView, frameLayout)
                displayedChildren.add(index to child)

                if (view.orientation == 1) {
                    // The count covers every component of the stack, including any skipped above,
                    // and is recomputed for each child.
                    val numberOfChildWithoutHeight = component.components().filterNot { it.hasHeight() }.size
                    adjustLayoutParamsVertical(child, componentView, frameLayout, numberOfChildWithoutHeight)
                } else {
                    val numberOfChildWithoutWidth = component.components().filterNot { it.hasWidth() }.size
                    val isLastChild = index == component.components().lastIndex
                    adjustLayoutParamsHorizontally(child, componentView, frameLayout, numberOfChildWithoutWidth, isLastChild)
                }
            }
        }

        // Re-apply the container params once the children are attached
        view.post {
            // i indexes the stack's frames and the children list, while index is the position in
            // the component list; the two differ once a component has been skipped.
            displayedChildren.forEachIndexed { i, (index, child) ->
                val layout = view.getChildAt(i) as FrameLayout
                val childView = children[i]

                if (view.orientation == 1) {
                    val params = layout.layoutParams as LinearLayout.LayoutParams
                    val numberOfChildWithoutHeight = component.components().filterNot { it.hasHeight() }.size
                    // Size 0 with weight 1 shares the leftover space; otherwise the frame gets its
                    // fixed size and weight 0 so the LinearLayout does not stretch it.
                    if (shouldTakeRemainingSpaceVertically(childView as FentenoView<Component>, child, numberOfChildWithoutHeight)) {
                        params.weight = 1f
                        params.height = 0
                    } else {
                        params.height = layout.computeHeight(child.style().height)
                        params.weight = 0f
                    }
                    layout.layoutParams = params
                } else {
                    val params = layout.layoutParams as LinearLayout.LayoutParams
                    val numberOfChildWithoutWidth = component.components().filterNot { it.hasWidth() }.size
                    val isLastChild = index == component.components().lastIndex
                    if (takeRemainingSpaceHorizontally(child, numberOfChildWithoutWidth, isLastChild)) {
                        params.width = 0
                        params.weight = 1f
                    } else {
                        params.width = layout.computeWidth(child.style().width)
                        params.weight = 0f
                    }
                    layout.layoutParams = params
                }
            }
        }
    }

    /**
     * A vertical child stretches when it is the only child without a height, is marked
     * expandToFill, is an image, video, Lottie, carousel or scroll, is a spacer without a height,
     * or is a frame whose first child is an image or video. The result is then vetoed when the
     * child has its own height or the stack is vertically centered. Example: in a vstack with
     * vAlign "center", an image without a height keeps its computed height instead of weight 1.
     */
    private fun shouldTakeRemainingSpaceVertically(
        childView: FentenoView<out Component>,
        child: Component,
        numberOfChildWithoutHeight: Int
    ): Boolean {
        val shouldTakeSpace = numberOfChildWithoutHeight == 1
                || child.expandToFill == true
                || child is Image
                || child is Video
                || child is Lottie
                || child is Carousel
                || child is Scroll
                || (child is Spacer && !child.hasHeight())
                || (child is Frame && frameShouldTakeRemainingSpaceVertically(child, childView as FrameView))

        // If the stack is centered vertically and the child has no height, it should not take all the space
        val centerVertically = component.style().vAlign == "center" || component.style().vAlign == "middle"

        return shouldTakeSpace && !child.hasHeight() && !centerVertically
    }

    private fun frameShouldTakeRemainingSpaceVertically(
        frameComponent: Frame,
        frameView: FrameView
    ): Boolean {
        // A frame with no children has no first child, so it does not stretch.
        val firstChildComponent = frameComponent.components().firstOrNull()

        return firstChildComponent is Image
                || firstChildComponent is Video
    }

    /**
     * A horizontal child stretches when it is the only child without a width, is marked
     * expandToFill, or is the last component, and never when it has a width of its own. Example:
     * for children [A with width 100, B, C] the count is 2, so B keeps its computed width unless
     * expandToFill is set, while C, being last, takes the remaining space.
     */
    private fun takeRemainingSpaceHorizontally(
        childComponent: Component,
        numberOfChildWithoutWidth: Int,
        isLastChild: Boolean
    ): Boolean {
        val shouldTakeSpace = numberOfChildWithoutWidth == 1
                || childComponent.expandToFill == true
                || isLastChild

        return shouldTakeSpace && !childComponent.hasWidth()
    }

    /**
     * Reads the measured sizes of the stack and its frames, so its results depend on a layout pass
     * having run first.
     */
    override fun applyDimensionsConstraints() {
        super.applyDimensionsConstraints()

        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        // The visible window frame is the reference for the max/min limits; when either side comes
        // out as 0, the stack's own measured size is used instead.
        var windowHeight = abs(rect.bottom - rect.top)
        var windowWidth = abs(rect.right - rect.left)
        if (windowHeight == 0) windowHeight = view.measuredHeight
        if (windowWidth == 0) windowWidth = view.measuredWidth

        children.forEachIndexed { index, componentView ->
            val component = componentView.component
            // When there is no child view at this index, the nullable cast yields null and the
            // component is skipped.
            val frameLayout = view.getChildAt(index) as FrameLayout?
            frameLayout?.let {

                component.style().proportion?.let { proportion ->
                    if (proportion > 0) {
                        if (view.orientation == 1) {
                            // In a vertical stack the height is the stack's width divided by the
                            // proportion; for example, a 300 px wide stack with a proportion of
                            // 1.5 gives 200 px. The weight is reset so the fixed height is not
                            // stretched.
                            val height = (view.measuredWidth / proportion).roundToInt()

                            with(frameLayout.layoutParams as LinearLayout.LayoutParams) {
                                this.height = height
                                weight = 0f
                                frameLayout.layoutParams = this
                            }
                        } else {
                            // In a horizontal stack the width is derived from the height. For
                            // example, a 200 px high stack with a proportion of 0.5 gives a width
                            // of 100 px.
                            val width = (view.measuredHeight * proportion).roundToInt()
                            with(frameLayout.layoutParams as LinearLayout.LayoutParams) {
                                this.width = width
                                weight = 0f
                                frameLayout.layoutParams = this
                            }
                        }
                    }
                }

                // Each limit is resolved against the window size through getProperDimensions. A
                // max of 0 or less is treated as no limit.
                val maxWidth = frameLayout.getProperDimensions(component.style().maxWidth, windowWidth)
                val minWidth = frameLayout.getProperDimensions(component.style().minWidth, windowWidth)
                val maxHeight = frameLayout.getProperDimensions(component.style().maxHeight, windowHeight)
                val minHeight = frameLayout.getProperDimensions(component.style().minHeight, windowHeight)

                // The max clamp applies only when the frame's measured size exceeds it, and the
                // weight is dropped only on the stack's main axis, where a weight would grow the
                // frame again. Example: a frame measured 500 px wide with maxWidth 320 in an
                // hstack gets width 320 and weight 0.
                if (maxWidth > 0 && frameLayout.measuredWidth > maxWidth) {
                    with(frameLayout.layoutParams as LinearLayout.LayoutParams) {
                        width = maxWidth
                        if (view.orientation == 0) weight = 0f
                        frameLayout.layoutParams = this
                    }
                }

                if (maxHeight > 0 && frameLayout.measuredHeight > maxHeight) {
                    with(frameLayout.layoutParams as LinearLayout.LayoutParams) {
                        height = maxHeight
                        if (view.orientation == 1) weight = 0f
                        frameLayout.layoutParams = this
                    }
                }

                // Minimums are always written to the frame, including 0 when no limit is given.
                frameLayout.minimumHeight = minHeight
                frameLayout.minimumWidth = minWidth
            }
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        view.setParams(componentMinWidth, componentMaxWidth, componentMinHeight, componentMaxHeight)
        // 1 and 0 are LinearLayout's VERTICAL and HORIZONTAL values, so any type other than
        // "vstack" gives a horizontal stack. The tag records the chosen orientation.
        view.orientation = if (component.type == "vstack") 1 else 0

        if (view.orientation == 1) {
            view.tag = "vstack"
        } else {
            view.tag = "hstack"
        }

        // The stack's defaults differ from a child's: an unset hAlign centers a vstack's content
        // horizontally but starts an hstack's.
        val hGravity = when (component.style().hAlign) {
            "center", "middle" -> Gravity.CENTER_HORIZONTAL // center the child horizontally
            "trailing" -> Gravity.END // align the child to the end of the parent
            "leading" -> Gravity.START // align the child to the start of the parent
            else -> if (component.type == "vstack") Gravity.CENTER_HORIZONTAL else Gravity.START
        }

        // An unset vAlign centers an hstack vertically. For a vstack it takes Gravity.START when
        // the stack is horizontally centered, and otherwise the horizontal gravity value.
        val vGravity = when (component.style().vAlign) {
            "top" -> Gravity.TOP // align the child to the top of the parent
            "bottom" -> Gravity.BOTTOM // align the child to the bottom of the parent
            "center", "middle" -> Gravity.CENTER_VERTICAL // center the child vertically
            else -> if (component.type == "hstack") Gravity.CENTER_VERTICAL else if (hGravity == Gravity.CENTER_HORIZONTAL) Gravity.START else hGravity
        }

        // The combined value is set first, then each axis is set again through its own setter.
        view.gravity = hGravity xor vGravity
        view.setHorizontalGravity(hGravity)
        view.setVerticalGravity(vGravity)

        // The rebuild runs on a later main-thread pass. The RTL direction is set before the
        // children are built, so their start and end gravities resolve right to left.
        view.post {
            // The stack and its children list are cleared before children are added, so the frames
            // start at index 0 and line up with the component indices used later.
            view.removeAllViews()
            children.clear()
            if (isRightToLeft()) view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            displayChildren(component)
        }
    }
}
