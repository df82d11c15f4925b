/*
 * A WebView that moves the surrounding chrome as its content scrolls. It slides the header
 * toolbar, tab bar, gradients and bottom bar, fades the toolbar and bottom-bar content, and keeps
 * the inline web view margin and reading progress view aligned. Touch-down snapshots the bars'
 * positions and scrollY, and onScrollChanged applies scaled scroll deltas to that snapshot.
 * Vertical overscroll is summed in overScrollBy, and onOverScrolled uses it to pull the header
 * back in at the top. The enclosing VampViewPager has paging switched off on touch-down and on
 * again on overscroll. A page change listener is registered on attach and removed on detach.
 */
package ch.nzz.vamp.presentation.ui.webview

import kotlin.reflect.KProperty
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import androidx.activity.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.presentation.ui.common.VampViewPager
import ch.nzz.vamp.views.ReadingProgressView
import app.home.handlers.HomePageChangeListener
import app.tasks.RunnableAction
import app.article.ArticleViewModel
import app.webview.AnimatorUpdateHandler
import app.webview.RegionAdapter
import app.webview.ViewModelDelegate
import app.webview.ViewVisibilityTask
import app.webview.WebViewHolder
import app.config.RemoteConfigLoader

class VampWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    /**
     * Obtained through ViewModelDelegate. It is told of user interaction on touch-down and on
     * non-touch overscroll.
     */
    private val fontChangeViewModel: ArticleViewModel by ViewModelDelegate(0)
    var scrollListener: RegionAdapter? = null
    @JvmField var headerToolbar: View? = null
    private var toolbarContent: View? = null
    private var tabbar: View? = null
    /**
     * Looked up from the root view on every access rather than cached.
     */
    private val startTabbarGradient
        get() = rootView.findViewById<View>(R.id.start_tabbar_gradient)
    private val endTabbarGradient
        get() = rootView.findViewById<View>(R.id.end_tabbar_gradient)
    @JvmField var bottomBar: View? = null
    private var bottomBarContent: View? = null
    private var readingProgressView: ReadingProgressView? = null
    /**
     * Two levels up from this view. This requires both the parent and the grandparent to be
     * ViewGroups.
     */
    private val inlineWebViewTop: View?
        get() = ((parent as ViewGroup).parent as ViewGroup).findViewById<View>(R.id.top_inline_webview)
    /**
     * Expects the direct parent to be the SwipeRefreshLayout.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout?
        get() = parent as SwipeRefreshLayout?
    private val webViewFragmentRootView: View?
        get() = swipeRefreshLayout?.parent as View?
    val vampViewPager: VampViewPager?
        get() = findVampViewPager(parent)
    /**
     * The scrollY at the last touch-down. All bar deltas in onScrollChanged are measured from it.
     */
    private var scrollStartY = 0
    var commentsOpened = false
    /**
     * Bars move 0.4 px per pixel scrolled. For example, scrolling 100 px down from the start
     * shifts them by 40.
     */
    private val scrollFactor = 0.4f
    /**
     * The header's y at the last touch-down or layout. Header movement is added to this.
     */
    private var headerOffset = 0f
    private var contentAlpha = 1f
    /**
     * The tab bar's y minus headerHeight, taken at touch-down.
     */
    private var tabbarOffset = 0f
    /**
     * The bottom bar's translationY and height, captured at touch-down, used to clamp its slide.
     */
    private var bottomBarStartOffset = 0
    private var bottomBarHeight = 0
    /**
     * Also the value pull-to-refresh returns to once the header is fully shown again.
     */
    var pullToRefreshEnabled: Boolean = true
        set(value) {
            field = value
            swipeRefreshLayout?.isEnabled = value
        }
    /**
     * Sum of every deltaY passed through overScrollBy since the last touch-down.
     */
    private var totalOverscroll = 0

    /**
     * When set, onScrollChanged leaves the bars alone and flings no longer report user
     * interaction.
     */
    @JvmField var scrollLocked = false
    /**
     * Cleared by any touch event unless comments are open. While set, scroll changes do not move
     * the bars.
     */
    var scrollChangeListenersDisabledUntilTouchEvent = false
    var scrollUnlockHandler: Handler? = null
    /**
     * The pager and listener are kept so the same listener can be removed on detach.
     */
    private var pageChangePager: VampViewPager? = null
    private var pageChangeListener: HomePageChangeListener? = null

    private var headerHeight = 0

    init {
        // Re-applies the inline web view margin after every layout pass of this view.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            layoutInlineWebView()
        }
    }

    /**
     * Returns the nearest ancestor that is a VampViewPager, or null once the chain ends. A null
     * start returns null straight away.
     */
    private fun findVampViewPager(parentView: ViewParent?): VampViewPager? {
        var p = parentView
        while (p !is VampViewPager) {
            p = p?.parent ?: return null
        }
        return p
    }

    /**
     * Places the progress view just under the toolbar's bottom edge. For example, a 56 px toolbar
     * at translation -20 puts it at 36. Nothing is done while comments are open or a view is
     * missing.
     */
    fun syncReadingProgress() {
        if (commentsOpened) return
        val progressView = readingProgressView ?: return

        val toolbar = headerToolbar ?: return
        progressView.translationY = toolbar.translationY + toolbar.height
        // An unmeasured toolbar gives a wrong position, so a RunnableAction is posted to the
        // toolbar's queue.
        if (toolbar.height == 0) {
            toolbar.post(RunnableAction(16, toolbar, progressView))
        }
    }

    /**
     * Pushes the inline web view below the header and tab bar, including the header's current
     * shift. Both that view and the refresh layout must exist with ConstraintLayout params.
     */
    fun layoutInlineWebView() {
        headerOffset = headerToolbar?.y ?: 0f
        headerHeight = headerToolbar?.height ?: 0
        val tabbarHeight = tabbar?.height ?: 0

        val params = inlineWebViewTop?.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 56 px header, a 40 px tab bar and a header y of -20 give a margin of 76.
        params.topMargin = headerHeight + tabbarHeight + headerOffset.toInt()
        inlineWebViewTop?.layoutParams = params

        val params2 = swipeRefreshLayout?.layoutParams as ConstraintLayout.LayoutParams
        // The refresh layout's gone-top margin (used while the inline web view above it is gone)
        // is set to the same total offset as the inline web view's top margin.
        params2.goneTopMargin = tabbarHeight + headerHeight + headerOffset.toInt()
        swipeRefreshLayout?.layoutParams = params2

        // Pull-to-refresh stays off while the header is shifted
        if (headerOffset.toInt() != 0) swipeRefreshLayout?.isEnabled = false
    }

    /**
     * Looks up the surrounding bars and the reading progress view in the view hierarchy.
     */
    fun findViews() {
        // Searching from rootView finds the bars anywhere in the window. The progress view is
        // searched only in the fragment root.
        headerToolbar = rootView.findViewById(R.id.headerToolbar)
        toolbarContent = rootView.findViewById(R.id.toolbarContent)
        tabbar = rootView.findViewById(R.id.tabbar)
        bottomBar = rootView.findViewById(R.id.bottomBar)
        bottomBarContent = rootView.findViewById(R.id.bottomBarContent)
        readingProgressView = webViewFragmentRootView?.findViewById(R.id.readingProgressView)
    }

    /**
     * Fades the header, toolbar content, bottom bar and bottom content to targetAlpha, looking the
     * views up first. With animateAlpha, the ViewVisibilityTasks run when the fade ends. Without
     * it, they run when it starts, and the header, tab bar, gradients and bottom bar also slide
     * back to translation 0.
     */
    fun animateBars(targetAlpha: Float, animateAlpha: Boolean) {
        findViews()
        headerToolbar?.animate()?.alpha(targetAlpha)?.also { animator ->
            if (animateAlpha) {
                animator.withEndAction(ViewVisibilityTask(this, 0))
            } else animator.withStartAction(ViewVisibilityTask(this, 1))
        }?.start()
        toolbarContent?.animate()?.alpha(targetAlpha)?.start()
        bottomBar?.animate()?.alpha(targetAlpha)?.also { animator ->
            if (animateAlpha) {
                animator.withEndAction(ViewVisibilityTask(this, 2))
            } else animator.withStartAction(ViewVisibilityTask(this, 3))
        }
        bottomBarContent?.animate()?.alpha(targetAlpha)?.start()

        if (!animateAlpha) {
            headerToolbar?.animate()?.translationY(0f)?.setUpdateListener(AnimatorUpdateHandler(this, 0))?.start()
            tabbar?.animate()?.translationY(0f)?.start()
            startTabbarGradient?.animate()?.translationY(0f)?.start()
            endTabbarGradient?.animate()?.translationY(0f)?.start()
            bottomBar?.animate()?.translationY(0f)?.start()
        } else {
            // When fading, only the reading progress view is reset to translation 0.
            readingProgressView?.translationY = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Views must be found before layoutInlineWebView, which reads the header and tab bar
        // heights.
        findViews()
        layoutInlineWebView()

        // Register a page change listener on the enclosing pager, if any
        val pager = vampViewPager
        val listener = HomePageChangeListener(this, 1)
        pager?.addOnPageChangeListener(listener)
        pageChangePager = pager
        pageChangeListener = listener
    }

    override fun onDetachedFromWindow() {
        // Removed before detaching so the pager keeps no reference to a detached view.
        pageChangeListener?.let { pageChangePager?.removeOnPageChangeListener(it) }
        pageChangePager = null
        pageChangeListener = null
        super.onDetachedFromWindow()
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Bars move only when scrolling is neither locked nor paused until the next touch.
        if (!scrollLocked && !scrollChangeListenersDisabledUntilTouchEvent) {
            // Schedule the delayed action once, using the configured paywall delay
            val tmpListener = scrollListener
            if (tmpListener != null) {
                val holder = tmpListener as WebViewHolder
                val frag = holder.fragment
                // The pending flag stops later scroll events from posting again while it stays
                // set.
                if (frag.isHomeTab && !frag.isReloadPending) {
                    frag.isReloadPending = true
                    val runnable = b_2(frag, 12)
                    val configuration = (frag.configViewModel as RemoteConfigLoader).config
                    val paywallDelaySeconds = configuration?.general?.paywallDelaySeconds
                    // The delay is the configured paywall delay in seconds, or 3 when it is
                    // absent. For example, 5 seconds gives 5000 ms.
                    val paywallMillis = (paywallDelaySeconds ?: 3) * 1000L
                    val webView = holder.webView
                    webView.postDelayed(runnable, paywallMillis)
                }
            }

            // Negative when scrolling down. For example, scrollStartY 0 and scrollY 100 give -40.
            val tabbarDelta = (scrollFactor * (scrollStartY - this.scrollY)).toInt()
            val headerDelta = (scrollFactor * (scrollStartY - this.scrollY)).toInt()

            // Header y stays between minus its height and 0. For example, an offset of 0 with a
            // delta of -80 and a height of 56 ends at -56.
            var headerY = headerOffset + headerDelta
            // Keep the header within its own height
            headerToolbar?.let { toolbar ->
                if (headerY > 0) {
                    headerY = 0f
                } else if (headerY <= -toolbar.height) {
                    headerY = -toolbar.height.toFloat()
                }
            }
            if (headerY > 0) {
                swipeRefreshLayout?.isEnabled = pullToRefreshEnabled
            }
            // Pull-to-refresh is switched off once the header is fully hidden.
            if (headerY <= -headerHeight) {
                swipeRefreshLayout?.isEnabled = false
            }

            headerToolbar?.translationY = headerY

            toolbarContent?.let { content ->
                contentAlpha = 1 - -headerY / headerHeight * 2

                if (contentAlpha > 1) {
                    contentAlpha = 1f
                } else if (contentAlpha < 0) {
                    contentAlpha = 0f
                }

                content.alpha = contentAlpha
            }

            tabbar?.let { bar ->
                var tabbarY = tabbarOffset + tabbarDelta
                // Keep the tabbar within the header height
                if (tabbarY > 0) {
                    tabbarY = 0f
                } else if (tabbarY < -headerHeight) {
                    tabbarY = -headerHeight.toFloat()
                }
                bar.translationY = tabbarY

                startTabbarGradient?.translationY = tabbarY
                endTabbarGradient?.translationY = tabbarY
            }

            val params = (inlineWebViewTop?.layoutParams as ConstraintLayout.LayoutParams?)
            if (params != null) {
                // The inline web view's top margin follows the header's current y.
                params.topMargin = headerHeight + (tabbar?.height ?: 0) + headerY.toInt()
                inlineWebViewTop?.layoutParams = params
            }

            bottomBar?.let { bar ->
                bar.translationY = bottomBarStartOffset.toFloat() - tabbarDelta
                if (bar.translationY > bottomBarHeight) bar.translationY = bottomBarHeight.toFloat()
                if (bar.translationY < 0) bar.translationY = 0f
            }
            // The bottom content and bar use the same alpha as the toolbar content.
            bottomBarContent?.alpha = contentAlpha
            bottomBar?.alpha = contentAlpha
            syncReadingProgress()
        }

        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY) {
            // Only runs when vertical overscroll is clamped at the very top while refresh is
            // disabled. Overscroll past the top then pulls the header back into view.
            if (swipeRefreshLayout?.isEnabled == false && scrollY == 0) {
                // Upward overscroll sums negative, so it raises y. For example, an offset of -56
                // with an overscroll of -30 gives -26.
                var y = headerOffset - totalOverscroll
                headerToolbar?.also { toolbar ->
                    // Show header
                    if (y > 0) {
                        y = 0f
                        // Reaching full view restores pull-to-refresh according to
                        // pullToRefreshEnabled.
                        swipeRefreshLayout?.isEnabled = pullToRefreshEnabled
                    }
                    // Hide header
                    if (y <= -toolbar.height) {
                        y = -toolbar.height.toFloat()
                        swipeRefreshLayout?.isEnabled = false
                    }
                    toolbar.translationY = y
                }

                toolbarContent?.let { content ->
                    contentAlpha = 1 - -y / headerHeight * 2
                    if (contentAlpha > 1) {
                        contentAlpha = 1f
                    } else if (contentAlpha < 0) {
                        contentAlpha = 0f
                    }
                    content.alpha = contentAlpha
                }

                tabbar?.let { bar ->
                    var tabbarY = tabbarOffset - totalOverscroll
                    if (tabbarY > 0) {
                        tabbarY = 0f
                    } else if (tabbarY < -headerHeight) {
                        tabbarY = -headerHeight.toFloat()
                    }
                    bar.translationY = tabbarY
                }

                syncReadingProgress()
            }
        }

        try {
            // Every overscroll re-enables paging that touch-down turned off. Any exception is
            // swallowed.
            vampViewPager?.setPagingEnabled(true)
        } catch (e: Exception) {
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While comments are open, the bars are left as they are
        if (commentsOpened) return super.onTouchEvent(event)

        // Any touch lets scroll changes move the bars again.
        scrollChangeListenersDisabledUntilTouchEvent = false
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                fontChangeViewModel.onUserInteraction()
                try {
                    // The pager and pull-to-refresh are turned off for the gesture, so vertical
                    // scrolling is not taken over by them.
                    vampViewPager?.setPagingEnabled(false)
                    swipeRefreshLayout?.isEnabled = false
                } catch (e: Exception) {
                }
                findViews()
                totalOverscroll = 0
                if (headerToolbar != null) {
                    headerOffset = headerToolbar!!.y
                    headerHeight = headerToolbar!!.height
                    if (headerOffset.toInt() < 0) {
                        swipeRefreshLayout?.isEnabled = false
                    }
                } else {
                    headerOffset = 0f
                    headerHeight = 0
                }
                // Snapshots the bars' current state so onScrollChanged can apply deltas from this
                // starting point.
                contentAlpha = toolbarContent?.alpha ?: 1f
                // For example, a tab bar y of 56 with a 56 px header gives 0. Without a tab bar,
                // headerHeight is used.
                tabbarOffset = tabbar?.let { tabbar!!.y - headerHeight } ?: headerHeight.toFloat()
                bottomBar?.let { bar ->
                    bottomBarStartOffset = bar.translationY.toInt()
                    bottomBarHeight = bar.height
                }

                syncReadingProgress()
                // Set last, so later scroll deltas are measured from the position at touch-down.
                scrollStartY = scrollY
            }
        }
        return super.onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        // Only non-touch scrolling, such as a fling, counts as user interaction here, and only
        // while scrolling is not locked.
        if (!isTouchEvent && !scrollLocked) {
            fontChangeViewModel.onUserInteraction()
        }
        // Every delta is added, touch-driven or not. onOverScrolled reads the total and touch-down
        // resets it.
        totalOverscroll += deltaY
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    companion object {
        /** The web view's delegated properties (its view model). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(VampWebView::fontChangeViewModel)
    }
}
