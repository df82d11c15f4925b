/*
 * Wraps a scroll component's single child in a vertical NestedScrollView or a horizontal
 * HorizontalScrollView, chosen from the direction given at construction. setup sizes the scroll
 * view from the component's style and hides both scrollbars. Then, in a posted task, it builds the
 * child view, falling back to an empty Frame when the component has none, and attaches it with
 * layout params that follow the scroll axis.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.widget.NestedScrollView
import io.fenteno.common.getScreenHeight
import io.fenteno.ext.Direction
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.isRightToLeft
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.views.FentenoView

internal class ScrollContainerView(override val context: Context, private val direction: Direction, override val component: Scroll): ContainerView<Scroll>(context, component) {
    override val view: FrameLayout = if (direction == Direction.vertical) NestedScrollView(context, null) else HorizontalScrollView(context)

    private fun computeChildLayoutParams(childView: ViewGroup, child: FentenoView<out Component>): FrameLayout.LayoutParams {
        // A vertical scroller gets a full-width child whose height comes from the style, with the
        // screen height passed as reference. A horizontal one gets a child that wraps its width
        // and fills the height.
        return if (view is NestedScrollView) FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            childView.computeHeight(child.component.style().height, ViewGroup.LayoutParams.WRAP_CONTENT, context.getScreenHeight())
        ) else FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        view.layoutParams = ViewGroup.LayoutParams(
            view.computeWidth(component.style().width, ViewGroup.LayoutParams.MATCH_PARENT),
            view.computeHeight(component.style().height, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false

        view.post {
            if (isRightToLeft()) {
                view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            val scrollView = when (view) {
                is NestedScrollView -> {
                    (view as NestedScrollView).isFillViewport = true
                    // isFillViewport stretches the child to at least the scroller's size when its
                    // content is shorter.
                    getComponentView(view, component.child ?: Frame())
                }
                is HorizontalScrollView -> {
                    (view as HorizontalScrollView).isFillViewport = true
                    getComponentView(view, component.child ?: Frame())
                }
                else -> { null }
            }
            if (scrollView == null)
                return@post
            val childView = scrollView.componentView
            // A child whose view is not a ViewGroup is neither given layout params nor added.
            if (childView is ViewGroup) {
                childView.layoutParams = computeChildLayoutParams(childView, scrollView)
                addChild(scrollView)
            }
        }
    }

}
