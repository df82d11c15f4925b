/*
 * Shows a Carousel's child components as a horizontally paging, snapping list with a page
 * indicator, autoplay and selection tracking. setup builds the RecyclerView and Adapter, then
 * posts refreshAfterLayout, which fills the adapter's list once the frame has a measured width and
 * calls drawViewPager to create the PagerIndicator and its constraints. Each Holder.bind builds a
 * tile view and hands it to onChildCreated, which keeps children in step. When a scroll settles,
 * the scroll listener updates the indicator, the children's hidden and displayed callbacks, the
 * shared PLYEvent.carousels entry and, through PLYViewController, the selected plan and
 * presentation. startRotation drives autoplay on the main thread, and touches, hiding and
 * destruction restart or cancel it.
 */
package io.fenteno.views.template.containers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.fenteno.common.getDeviceType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.managers.PLYEventManager
import io.fenteno.models.PLYEventPropertyCarousel
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.isRightToLeft
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.children.ImageView
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.children.LottieView
import io.fenteno.views.template.children.VideoView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.views.PLYFrameLayout
import io.fenteno.views.template.views.PagerIndicator
import io.fenteno.views.template.views.FentenoView

internal class CarouselView(
    override val context: Context,
    override val component: Carousel
) : ContainerView<Carousel>(context, component) {

    private lateinit var viewPager: RecyclerView
    private lateinit var pagerIndicator: PagerIndicator
    override val view = PLYFrameLayout(context)
    private lateinit var adapter: Adapter
    /**
     * The component selected after the last settled scroll; selectedPlan and selectedPresentation
     * compare against it so they don't scroll to a tile that is already selected.
     */
    private var selectedChild: Component? = null
    /**
     * Set just before an autoplay scroll and cleared at the next idle settle, so
     * CarouselSlideSwiped is raised only for scrolls that autoplay didn't start.
     */
    private var isAutomaticRotation = false
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Holds the autoplay job while it runs; onHidden cancels it but keeps the reference, and
     * onDestroy cancels it and clears it.
     */
    private var rotationJob: Job? = null

    class Holder(private val frameLayout: FrameLayout, private val carousel: Carousel) : RecyclerView.ViewHolder(frameLayout) {

        /**
         * Sizes and fills the holder's frame for one tile, wires focus and click handling, and
         * reports the new tile view through childCreated. The width comes from the carousel's
         * tileWidth when that is set, and otherwise from the tile's own style.
         */
        fun bind(component: Component, isLastItem: Boolean, containerWidth: Int, space: Int, scope: CoroutineScope, childCreated: (FentenoView<*>) -> Unit, childClicked: (Component) -> Unit) {
            val context = frameLayout.context

            // A component with no matching view type falls back to an empty label, so the slot
            // still gets a view.
            val tmpTile = getComponentView(frameLayout, component) ?: LabelView(context, Label())
            val view = tmpTile.componentView

            val width = if (carousel.tileWidth != null) {
                var w = computeWidth(view, carousel.tileWidth)
                // A non-positive tileWidth result is read as an offset from the container width:
                // -40 with a 360 container gives 320, and 0 gives the full width. containerWidth
                // stays 0 until refreshAfterLayout sets it.
                if (w <= 0) w = containerWidth + w
                w
            } else {
                computeWidth(view, component.style().width, -1)
            }
            val height = computeHeight(view, component.style().height, -1)

            // Every tile gets the gap at its start, and only the last tile also gets it at its
            // end, so three tiles with space 8 show four gaps of px(8).
            val layoutParams = RecyclerView.LayoutParams(width, height).apply {
                marginStart = px(space)
                marginEnd = if (isLastItem) px(space) else 0
            }
            frameLayout.layoutParams = layoutParams

            // Holders are reused, so the previous tile's view is removed before the new one is
            // added.
            frameLayout.removeAllViews()
            frameLayout.addView(view)
            // The tile is reported before its setup call, so onChildCreated can replace the tile's
            // earlier view in children.
            childCreated(tmpTile)
            val h = computeHeight(view, component.style().height, -1)
            view.layoutParams = FrameLayout.LayoutParams(width, h)

            // Only these container and child types are set up against the frame; a tile of any
            // other type is added without a setup call.
            when (tmpTile) {
                is StackView -> tmpTile.setup(frameLayout)
                is FrameView -> tmpTile.setup(frameLayout)
                is LabelView -> tmpTile.setup(frameLayout)
                is ImageView -> tmpTile.setup(frameLayout)
                is LottieView -> tmpTile.setup(frameLayout)
                is VideoView -> tmpTile.setup(frameLayout)
            }

            // Focusable
            if (getDeviceType(context) == "TV" && component.actions().isNotEmpty() && component.focusable != false) {
                // On TV, a tile can take focus, including in touch mode, only if it has at least
                // one action and its focusable flag is not false.
                view.isFocusable = true
                view.isFocusableInTouchMode = true

                (view.parent as ViewGroup?)?.let { parentViewGroup ->
                    parentViewGroup.clipToPadding = false
                }

                view.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus && component.style().alpha != null) {
                        v.animate().scaleX(1.05f).scaleY(1.05f).start()
                        v.elevation = px(8f)
                    } else {
                        v.animate().scaleX(1f).scaleY(1f).start()
                        v.elevation = 0f
                    }

                    scope.launch {
                        component.actions().forEach { tmpTile.startAction(it) }
                    }
                }
            }

            // Click handling is attached only to tiles that have actions. When a click goes ahead,
            // the actions run in the carousel's scope and childClicked then scrolls the pager to
            // the clicked tile.
            if (component.actions().isNotEmpty()) {
                view.setOnClickListener {
                    if (component.style().alpha == null) {
                        tmpTile.updateState(ComponentState.normal)
                        return@setOnClickListener
                    }

                    scope.launch {
                        component.actions().forEach { tmpTile.startAction(it) }
                    }
                    childClicked(component)
                }
            }
        }
    }


    /**
     * Holds the items by adapter position. These match component indices unless refreshAfterLayout
     * adds the infinite-mode copies at both ends, and the list stays empty until that refresh
     * runs.
     */
    internal class Adapter(private val carousel: Carousel, private val scope: CoroutineScope, val list: MutableList<Component> = mutableListOf<Component>(), private val childCreated: (FentenoView<*>) -> Unit, private val childClicked: (Component) -> Unit) : RecyclerView.Adapter<Holder>() {

        private var containerWidth: Int = 0
        private var space: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Each holder gets a bare FrameLayout, and bind sets its size and content.
            return Holder(frameLayout = FrameLayout(parent.context), carousel = carousel)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The last-item flag controls the trailing margin; in infinite mode the last item is
            // the appended copy of the first component.
            holder.bind(list[position], position == list.lastIndex, containerWidth, space, scope, childCreated, childClicked)
        }

        fun setContainerWidth(width: Int) {
            containerWidth = width
        }

        fun setSpace(value: Int) {
            space = value
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // The adapter starts empty. Its tiles, the indicator and the constraints all wait for the
        // posted refreshAfterLayout, so pagerIndicator has no value until that runs.
        viewPager = RecyclerView(context)
        viewPager.layoutManager = layoutManager
        viewPager.id = View.generateViewId()

        adapter = Adapter(component, this, childCreated = {
            onChildCreated(it, component)
        }, childClicked = {
            selectComponent(it)
        })

        snapHelper.attachToRecyclerView(viewPager)
        viewPager.adapter = adapter
        // The view cache holds up to one view per component, so tiles scrolled off screen are
        // reattached instead of being rebound through bind.
        viewPager.setItemViewCacheSize(component.components().size)

        view.addView(viewPager)
        view.layoutParams = ViewGroup.LayoutParams(
            computeWidth(view, component.style().width, -1),
            computeHeight(view, component.style().height, -2)
        )

        // Refresh adapter after layout is measured
        val infinite = component.infinite ?: false
        // Posting defers the refresh until the frame has been laid out, so carousel.view.width
        // holds the measured width used to size tiles.
        view.post {
            refreshAfterLayout(this, infinite)
        }

        // Records the carousel in PLYEvent.carousels at the first slide, before any scroll
        // settles.
        updateEvents(0)

        viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only settled scrolls count. The snapped view's adapter position is compared with
                // lastPosition, so settling again on the same position is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view = snapHelper.findSnapView(layoutManager) ?: return
                    val position = layoutManager.getPosition(view)

                    if (position == lastPosition) return

                    val childIndex = children.indexOfFirst { it.component  == selectedChild } + 1

                    // Infinite mode wraps at the copies. With components A, B and C the list is C,
                    // A, B, C, A: settling on 0 (the copy of C) jumps to 3 and sets the indicator
                    // to 2, settling on 4 (the copy of A) jumps to 1 and sets it to 0, and
                    // position 2 sets it to 1.
                    if (infinite) {
                        when (position) {
                            0 -> {
                                viewPager.scrollToPosition(adapter.list.lastIndex - 1)
                                pagerIndicator.setCurrentItem(component.components().lastIndex)
                            }
                            adapter.list.lastIndex -> {
                                viewPager.scrollToPosition(1)
                                pagerIndicator.setCurrentItem(0)
                            }
                            else -> {
                                pagerIndicator.setCurrentItem(position - 1)
                            }
                        }
                    }

                    // At this point selectedChild still holds the tile from before this scroll, so
                    // it picks the tile to hide. The indicator's current item picks the tile to
                    // show, and applySelectionOfChild then moves selectedChild to it.
                    val previousContainer = children.firstOrNull { it.component == selectedChild }
                    previousContainer?.onHidden()

                    val container = children.getOrNull(pagerIndicator.getCurrentItem())
                    container?.onDisplayed()

                    launch {
                        applySelectionOfChild(component)
                    }

                    updateEvents(pagerIndicator.getCurrentItem())


                    if (!isAutomaticRotation) {
                        PLYEventManager.newEvent(PLYEvent.CarouselSlideSwiped(position = childIndex))
                    }
                    // Cleared on every settle, so one autoplay step suppresses at most one swipe
                    // event.
                    isAutomaticRotation = false

                    lastPosition = position
                }
            }

        })

        viewPager.setOnTouchListener { v, event -> handleTouch(v, event) }

        // Autoplay starts only here and in handleTouch; onHidden stops it and nothing restarts it.
        if (component.autoplay == true) {
            rotationJob = startRotation()
        }
    }

    /**
     * The adapter position of the last settled page. It starts at -1, which no position equals, so
     * the first settle always counts.
     */
    private var lastPosition = -1

    /**
     * Waits one interval, then advances one page per interval. At the last page it wraps to 0 in
     * infinite mode and stops otherwise: with 3 items and infinite off, the next target after
     * position 2 is 0, so the job cancels itself.
     */
    private fun startRotation() = launch(Dispatchers.Main) {
        // The interval defaults to 5000 ms when the component gives none.
        val delay = (component.interval ?: 5000L)
        val infinite = component.infinite == true

        if (!isActive) return@launch
        delay(delay)
        while (true) {
            // The loop ends when no snapped view is found, such as when the pager has no laid-out
            // items.
            val snapView = snapHelper.findSnapView(layoutManager) ?: return@launch
            val currentScroll = layoutManager.getPosition(snapView)
            val scrollTo = if (currentScroll < layoutManager.itemCount - 1) currentScroll + 1 else 0

            if (!isActive || (scrollTo == 0 && !infinite)) {
                cancel()
                break
            }

            // RecyclerView and indicator calls must run on the main thread, where the timing loop
            // also runs.
            withContext(Dispatchers.Main) {
                isAutomaticRotation = true
                if (scrollTo == 0) {
                    // Wrapping to 0 jumps without animation and sets the indicator directly, while
                    // forward steps animate.
                    viewPager.scrollToPosition(scrollTo)
                    pagerIndicator.setCurrentItem(0)
                } else {
                    viewPager.smoothScrollToPosition(scrollTo)
                }
            }

            if (!isActive) break
            delay(delay)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rotationJob?.cancel()
        rotationJob = null
    }

    override fun onHidden() {
        super.onHidden()
        rotationJob?.cancel()
    }

    /**
     * Lifting a finger restarts autoplay, so the next automatic step comes a full interval after
     * the touch. Returning false leaves the event to the RecyclerView so it still scrolls.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (component.autoplay == true) {
                    rotationJob?.cancel()
                    rotationJob = startRotation()
                }
            }
        }
        return false
    }

    /**
     * Maps a component index to its adapter position; a component that isn't in the carousel is
     * ignored.
     */
    private fun selectComponent(component: Component) {
        val index = this.component.components().indexOf(component)
        if (index >=0)
            viewPager.scrollToPosition(index + listOffset())
    }

    /**
     * Returns 1 only when refreshAfterLayout prepends the copy of the last component, which needs
     * infinite mode and more than one component.
     */
    private fun listOffset(): Int =
        if (component.infinite == true && component.components().size > 1) 1 else 0

    /**
     * Takes the component at the indicator's current item as the selection. It passes the first
     * presentation vendor id and the first plan vendor id among that component's actions to
     * PLYViewController. Either id is null when no action carries one, and the child is null when
     * the index is out of range.
     */
    private suspend fun applySelectionOfChild(component: Carousel) {
        val child = component.components().getOrNull(pagerIndicator.getCurrentItem())
        selectedChild = child

        val vendorPresentationId = child?.let {
            val result = it.actions()?.firstOrNull { it.presentationVendorId != null }
            result?.presentationVendorId
        }
        PLYViewController.applySelectedForPresentation(child, vendorPresentationId)

        val vendorPlanId = child?.let {
            val result = it.actions()?.firstOrNull { it.planVendorId != null }
            result?.planVendorId
        }

        PLYViewController.applySelectedForPlan(child, vendorPlanId)
    }

    override fun draw() {
        super.draw()
        view.setParams(componentMinWidth, componentMaxWidth, componentMinHeight, componentMaxHeight)
    }

    /**
     * Creates the indicator, wires it to the pager and snap helper, and applies the constraints to
     * the frame; refreshAfterLayout calls it as its last step.
     */
    private fun drawViewPager(viewPager: RecyclerView, carousel: Carousel){
        val set = ConstraintSet()
        set.clone(view)
        set.connect(viewPager.id, 6, ConstraintSet.PARENT_ID, 6)
        set.connect(viewPager.id, 7, ConstraintSet.PARENT_ID, 7)
        set.connect(viewPager.id, 3, ConstraintSet.PARENT_ID, 3)
        set.constrainWidth(viewPager.id, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(viewPager.id, ViewGroup.LayoutParams.MATCH_PARENT)

        pagerIndicator = PagerIndicator(context)
        pagerIndicator.id = View.generateViewId()
        pagerIndicator.setRecyclerView(viewPager)
        // The page count is the number of components, without the infinite-mode copies.
        pagerIndicator.setPageCount(carousel.components().size)
        pagerIndicator.setSnapHelper(snapHelper)

        carousel.pageControl?.let { pageControl ->
            pagerIndicator.setSelectedColor(parseColor(pageControl.style().selectedColor, Color.WHITE))
            pagerIndicator.setUnselectedColor(parseColor(pageControl.style().unSelectedColor, Color.LTGRAY))

            displayPagerIndicator(set)
        } ?: run {
            // Without pageControl the indicator is never added to the frame, and the pager reaches
            // down to the frame's bottom.
            set.connect(viewPager.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        set.applyTo(view)
    }

    private fun displayPagerIndicator(set: ConstraintSet) {
        // With "outside", the indicator sits px(10) below the pager and the pager ends at the
        // indicator's top. Any other value lets the pager reach the bottom, with the indicator
        // added over it px(10) above the frame's bottom edge.
        if (component.pageControlPosition == "outside") {
            set.connect(pagerIndicator.id, ConstraintSet.TOP, viewPager.id, ConstraintSet.BOTTOM, px(10))
            set.connect(viewPager.id, ConstraintSet.BOTTOM, pagerIndicator.id, ConstraintSet.TOP)
        } else {
            set.connect(viewPager.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        set.connect(pagerIndicator.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(pagerIndicator.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        set.connect(pagerIndicator.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, px(10))
        set.constrainWidth(pagerIndicator.id, ViewGroup.LayoutParams.MATCH_PARENT)
        set.constrainHeight(pagerIndicator.id, ConstraintSet.WRAP_CONTENT)

        view.addView(pagerIndicator)
    }

    private fun onChildCreated(container: FentenoView<*>, component: Carousel) {
        // A rebound holder builds a new view for a tile already listed; it takes the old view's
        // place, so children keeps one view per tile. The first child sets the initial selection
        // after a short delay.
        val index = children.indexOfFirst { it.component === container.component }
        if (index >= 0) {
            children[index] = container
        } else {
            children.add(container)

            if (children.size == 1) {
                launch {
                    delay(200L)
                    applySelectionOfChild(component)
                }
            }
        }
    }

    /**
     * Scrolls to the tile whose actions carry planId, unless running on TV or the selected tile
     * already carries that id. Every matching tile gets a smooth-scroll call, in component order,
     * and a null planId matches actions whose planVendorId is null.
     */
    fun selectedPlan(planId: String?) {
        if (getDeviceType(context) == "TV") return
        if(selectedChild?.actions()?.any { it.planVendorId == planId } == true) return
        component.components().forEachIndexed { index, component ->
            if (component.actions()?.any { it.planVendorId == planId } == true) {
                viewPager.smoothScrollToPosition(index + listOffset())
            }
        }
    }

    /**
     * Works like selectedPlan, but matches on presentationVendorId.
     */
    fun selectedPresentation(presentationId: String?) {
        if (getDeviceType(context) == "TV") return
        if(selectedChild?.actions()?.any { it.presentationVendorId == presentationId } == true) return
        component.components().forEachIndexed { index, component ->
            if (component.actions()?.any { it.presentationVendorId == presentationId } == true) {
                viewPager.smoothScrollToPosition(index + listOffset())
            }
        }
    }

    /**
     * Clears the shared PLYEvent.carousels list first, so it holds a single entry, for whichever
     * carousel updated it last. The position is 1-based, so index 0 is reported as 1.
     */
    private fun updateEvents(position: Int) {
        PLYEvent.carousels.clear()
        PLYEvent.carousels.add(PLYEventPropertyCarousel(
            position = (position + 1),
            size = component.components().size,
            auto = component.autoplay == true,
            orientation = 1)
        )
    }

    internal companion object {

        /**
         * The pager's touch handler, for callers outside the class.
         */
        @JvmStatic
        fun c(carousel: CarouselView, view: View, event: MotionEvent): Boolean = carousel.handleTouch(view, event)

        /**
         * Runs once the frame has a width. It applies right-to-left layout when needed, sets tile
         * spacing, and refills the adapter list from the components. In infinite mode with more
         * than one component, it wraps the list in copies of the last and first components and
         * starts at position 1, the first real tile. The indicator and constraints are built last.
         */
        internal fun refreshAfterLayout(carousel: CarouselView, infinite: Boolean) {
            val carouselAdapter = carousel.adapter
            if (isRightToLeft()) carousel.view.layoutDirection = View.LAYOUT_DIRECTION_RTL

            carousel.component.spaceBetweenTiles?.let { space ->
                carousel.viewPager.clipChildren = false
                carousel.viewPager.clipToPadding = false
                carouselAdapter.setSpace(space)
            }

            carouselAdapter.setContainerWidth(carousel.view.width)
            carouselAdapter.list.clear()

            carouselAdapter.list.addAll(carousel.component.components())
            if (infinite && carousel.component.components().size > 1) {
                carouselAdapter.list.add(0, carousel.component.components().last())
                carouselAdapter.list.add(carousel.component.components().first())
                carousel.viewPager.scrollToPosition(1)
            }

            carouselAdapter.notifyDataSetChanged()
            carousel.drawViewPager(carousel.viewPager, carousel.component)
        }
    }
}
