/*
 * Runs the home screen: it binds the drawer, the tab pager with its scrollable tab bar, the tabbed
 * bottom bar and the article action bar by hand from the inflated layout, then hands every click,
 * flow and LiveData update to numbered handler objects that call back into it. The shared activity
 * view model feeds user, onboarding, navigation tree, bookmarks, config and country data in, and
 * article pages report back through the ArticleHost callbacks, which update the tab titles and the
 * bottom bar state. That state reaches the views only through updateBottomBar. The binding exists
 * only between onViewCreated and onDestroyView. Drawer, tab list, tab index and onboarding flag
 * survive recreation through the saved-state bundle.
 */
package ch.nzz.vamp.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.n0_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import config.BillingProvider
import app.article.ArticleViewModel
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.SideMenuItem
import ch.nzz.vamp.data.model.SliderMenu
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.Action
import ch.nzz.vamp.presentation.ui.common.VampViewPager
import ch.nzz.vamp.subdepartment.URLType
import ch.nzz.vamp.views.BottomBarTabbedItem
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import app.config.ConfigManager
import app.ui.binding.BottomBarBinding
import app.ui.binding.DrawerBinding
import app.ui.binding.TabsBinding
import app.events.ErrorResource
import extensions.collectWhenStarted
import extensions.setIcon
import flavor.FlavorConfigurator
import app.home.handlers.HomeClickListener
import app.home.handlers.HomeFragmentHandler
import app.home.handlers.HomeFragmentListener
import app.home.handlers.CallbackObserver
import app.home.handlers.HomePageChangeListener
import app.home.handlers.HomeScrollListener
import app.webview.ArticleHost
import java.net.URLEncoder
import java.util.regex.Pattern
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import runnables.PagerScrollAction
import timber.log.Timber
import app.snackbar.ActivityHost
import app.factory.FactoryHelper
import links.BookmarkIds
import androidx.lifecycle.lifecycleScope
import app.actions.EmptyEvent
import app.flavor.FlavorHolder
import app.notifications.NotificationPermissionManager
import app.navigation.SideMenuItemListBuilder
import app.navigation2.ConfigFactory
import app.menu.ui.ActionModel
import ch.nzz.vamp.MainActivity
import home.navigation.DeepLinkHandler
import app.actions.HomeViewModel
import app.menu.ui.ActionListener
import app.webview.WebViewFragment

/**
 * Implements ArticleHost and ActionListener, so hosted article pages and menu rows report their
 * events to this fragment instead of acting on the views themselves.
 */
class HomeFragment : Fragment(R.layout.fragment_home), ArticleHost, ActionListener {
    //region Private Properties
    val viewModel: HomeViewModel by activityViewModel()
    /**
     * Scoped to this fragment, unlike viewModel, which is shared by every fragment of the
     * activity.
     */
    val navigationHelper: ArticleViewModel by viewModel()
    val settings: ConfigManager by inject()
    val flavorConfigurator: FlavorConfigurator by inject()
    val toolbarState: FactoryHelper by inject()
    @JvmField
    val paramsProvider: Lazy<BillingProvider> = inject()
    val listItems = lazy { SideMenuItemListBuilder(settings) }
    val deepLinkHandler: Lazy<DeepLinkHandler> = inject()
    val epaperManager: Lazy<FlavorHolder> = inject()
    val permissionCheckHelper: Lazy<NotificationPermissionManager> = inject()

    /**
     * One entry per pager page: track() and findChildIndex read it by pager position. It is
     * restored from "nav_items" and replaced, never edited in place, when a page reports a new
     * title.
     */
    @JvmField
    var navItems: List<SliderMenu.ContainerItem>? = null
    @JvmField
    var user: User? = null
    /**
     * Written to and read from the bundle under "onboarding_handled", so a recreated screen keeps
     * the value it had before.
     */
    private var onboardingHandled = false

    var currentTrack: Track? = null
    /**
     * Set only by briefing pages; while it is non-null, updateBottomBar shows the share button.
     */
    private var briefingUrl: String? = null
    var currentSection: String? = null
    var shareUrl: String? = null
    var shareTitle: String? = null
    var bookmarks: List<String>? = null
    /**
     * Chooses between the filled and the outline bookmark icon in updateBottomBar.
     */
    var bookmarked = false
    var hasPerformedStartup = false
    /**
     * Starts at defaultTab and is saved under "current_tab".
     */
    @JvmField
    var currentTab: Int = defaultTab

    /**
     * Non-null only from the end of onViewCreated until onDestroyView, so getContentBinding,
     * getBottomBarBinding and getPager return null outside that window.
     */
    @JvmField
    var binding: DrawerBinding? = null
    //endregion

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("ScreenEnter").i("HomeFragment")

        // Views are looked up one by one so that a missing one reports its resource name
        val parent = requireView()
        // The tabbed bottom bar hangs directly under the root, and its five items are searched
        // inside it rather than across the whole tree.
        val grandparent = ViewBindings.findChildViewById<View>(parent, R.id.bottom_bar_tabbed)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.bottom_bar_tabbed)
            )
        val ePaperItem = ViewBindings.findChildViewById<View>(grandparent, R.id.bottomBarEPaper) as BottomBarTabbedItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + grandparent.resources.getResourceName(R.id.bottomBarEPaper)
            )
        val homeItem = ViewBindings.findChildViewById<View>(grandparent, R.id.bottomBarHome) as BottomBarTabbedItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + grandparent.resources.getResourceName(R.id.bottomBarHome)
            )
        val municipalityItem = ViewBindings.findChildViewById<View>(grandparent, R.id.bottomBarMunicipality) as BottomBarTabbedItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + grandparent.resources.getResourceName(R.id.bottomBarMunicipality)
            )
        val regionItem = ViewBindings.findChildViewById<View>(grandparent, R.id.bottomBarRegion) as BottomBarTabbedItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + grandparent.resources.getResourceName(R.id.bottomBarRegion)
            )
        val reporterItem = ViewBindings.findChildViewById<View>(grandparent, R.id.bottomBarReporter) as BottomBarTabbedItem?
            ?: throw NullPointerException(
                "Missing required view with ID: " + grandparent.resources.getResourceName(R.id.bottomBarReporter)
            )
        // The same binding class wraps both the tabbed bar and the whole screen, and later code
        // reads its views back through casts to the types it expects, so the constructor order
        // here must match those reads.
        val bottomBarTabbed = DrawerBinding(
            grandparent as ConstraintLayout,
            ePaperItem,
            homeItem,
            municipalityItem,
            regionItem,
            reporterItem,
            0
        )
        // The root view of the layout is the drawer itself; it is passed twice below.
        val drawerLayout = parent as DrawerLayout
        // Everything on the home tab is searched inside this container: the bottom action bar, the
        // pager, the tab bar and the two gradient views.
        val parent2 = ViewBindings.findChildViewById<View>(parent, R.id.home_tab)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.home_tab)
            )
        val parent3 = ViewBindings.findChildViewById<View>(parent2, R.id.bottomBar) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.bottomBar)
            )
        val parent4 = ViewBindings.findChildViewById<View>(parent2, R.id.bottomBarContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.bottomBarContent)
            )
        val bottomBarContent = BottomBarBinding.bind(parent4)
        val endGradient = ViewBindings.findChildViewById<View>(parent2, R.id.end_tabbar_gradient)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.end_tabbar_gradient)
            )
        val homeViewPager = ViewBindings.findChildViewById<View>(parent2, R.id.homeViewPager) as VampViewPager?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.homeViewPager)
            )
        val startGradient = ViewBindings.findChildViewById<View>(parent2, R.id.start_tabbar_gradient)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.start_tabbar_gradient)
            )
        val tabbar = ViewBindings.findChildViewById<View>(parent2, R.id.tabbar) as TabLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent2.resources.getResourceName(R.id.tabbar)
            )
        val homeTab = TabsBinding(
            parent2 as ConstraintLayout,
            parent3,
            bottomBarContent,
            endGradient,
            homeViewPager,
            startGradient,
            tabbar
        )
        val menuRecyclerView = ViewBindings.findChildViewById<View>(parent, R.id.menuRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.menuRecyclerView)
            )
        val navView = ViewBindings.findChildViewById<View>(parent, R.id.nav_view) as NavigationView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.nav_view)
            )
        // Assigned only after every lookup has succeeded; a missing view throws before this point
        // and leaves binding null.
        binding = DrawerBinding(
            drawerLayout,
            bottomBarTabbed,
            drawerLayout,
            homeTab,
            menuRecyclerView,
            navView,
            4
        )

        // Must come before the toolbar icon lookup below, which finds the icon through this root;
        // onDestroyView clears it again.
        toolbarState.rootView = requireView()
        // Restored values replace the defaults only when the fragment is recreated.
        if (savedInstanceState != null) {
            onboardingHandled = savedInstanceState.getBoolean("onboarding_handled", false)
            val boolean = savedInstanceState.getBoolean("drawer_open", false)
            // The back callback starts enabled exactly when the drawer was open at the time the
            // state was saved.
            backPressedCallback.isEnabled = boolean
            // Stays null when nothing was saved, because onSaveInstanceState writes the key only
            // for a non-null list.
            navItems = savedInstanceState.getParcelableArrayList("nav_items")
            // getInt falls back to 0 when the key is missing, which equals defaultTab.
            currentTab = savedInstanceState.getInt("current_tab")
        }

        binding?.let { drawerBinding ->
            val layout = drawerBinding.mainView as DrawerLayout?
            layout?.addDrawerListener(HomeFragmentListener(this@HomeFragment))
        }
        toolbarState.rootView?.findViewById<ImageButton>(R.id.toolbarActionIcon)
            ?.setOnClickListener(HomeClickListener(this@HomeFragment, 2))

        // The bottom bar flows are collected in the view lifecycle's scope, so collection ends
        // when the view is destroyed; these handlers use indices 10 to 17, apart from the 0 to 9
        // used by the observers below.
        getBottomBarBinding()?.let {
            it.bottomBarPlay.collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 10)
            )
            it.bottomBarBookmark.collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 11)
            )
            it.bottomBarShare.collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 12)
            )
            it.fontSizeView.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
        }
        (binding?.sidebarContent as DrawerBinding?)?.let {
            (it.mainView as BottomBarTabbedItem).collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 13)
            )
            (it.topBar as BottomBarTabbedItem).collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 14)
            )
            (it.menuContent as BottomBarTabbedItem).collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 15)
            )
            (it.bottomView as BottomBarTabbedItem).collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 16)
            )
            (it.sidebarContent as BottomBarTabbedItem).collectWhenStarted(
                viewLifecycleOwner.lifecycleScope, HomeFragmentHandler(this@HomeFragment, 17)
            )
        }

        // A limit of 1 keeps only the neighbouring page on each side of the current one alive.
        getPager()?.let { page ->
            page.offscreenPageLimit = 1
            page.addOnPageChangeListener(HomePageChangeListener(this@HomeFragment, 0))
        }

        // Both views are handed to the tab bar's scroll listener together with the tab bar itself.
        var footerContainer = getContentBinding()?.contentView
        var homeContainer = getContentBinding()?.footerView
        (getContentBinding()?.textView as TabLayout?)?.let { tabBar ->
            tabBar.setOnScrollChangeListener(
                HomeScrollListener(
                    this@HomeFragment,
                    tabBar,
                    footerContainer,
                    homeContainer
                )
            )
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed with the view; across
        // these ten observers each handler index from 0 to 9 is used exactly once.
        viewModel.user.observe(
            viewLifecycleOwner, CallbackObserver(28, HomeFragmentHandler(this@HomeFragment, 1))
        )
        viewModel.showOnBoarding.observe(
            viewLifecycleOwner, CallbackObserver(29, HomeFragmentHandler(this@HomeFragment, 2))
        )
        viewModel.onboardingEvent.observe(viewLifecycleOwner, CallbackObserver(0, HomeFragmentHandler(this@HomeFragment, 3)))
        viewModel.refreshEvent.observe(viewLifecycleOwner, CallbackObserver(1, HomeFragmentHandler(this@HomeFragment, 4)))
        viewModel.navigationTree.observe(
            viewLifecycleOwner, CallbackObserver(2, HomeFragmentHandler(this@HomeFragment, 5))
        )
        viewModel.bookmarks.observe(viewLifecycleOwner, CallbackObserver(3, HomeFragmentHandler(this@HomeFragment, 6)))
        viewModel.audioLoginConfirmed.observe(viewLifecycleOwner, CallbackObserver(4, HomeFragmentHandler(this@HomeFragment, 7)))
        viewModel.config.observe(
            viewLifecycleOwner, CallbackObserver(5, HomeFragmentHandler(this@HomeFragment, 8))
        )
        viewModel.currentSection.observe(viewLifecycleOwner, CallbackObserver(6, HomeFragmentHandler(this@HomeFragment, 9)))
        viewModel.countryLive.observe(
            viewLifecycleOwner, CallbackObserver(7, HomeFragmentHandler(this@HomeFragment, 0))
        )
    }

    override fun onDestroyView() {
        // Dropping the root view and the binding keeps no view alive after the view is gone, while
        // the fragment itself may stay on the back stack.
        super.onDestroyView()
        Timber.tag("ScreenExit").i("HomeFragment")
        toolbarState.rootView = null
        binding = null
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("onboarding_handled", onboardingHandled)
        // Reads the live drawer; when the binding is already gone this stores false.
        savedInstanceState.putBoolean(
            "drawer_open",
            (binding?.mainView as DrawerLayout?)?.isDrawerOpen(GravityCompat.START) == true
        )
        // The list is copied into an ArrayList, which putParcelableArrayList requires; a null list
        // writes no key at all.
        navItems?.toTypedArray()?.let {
            savedInstanceState.putParcelableArrayList("nav_items", arrayListOf(*it))
        }
        savedInstanceState.putInt("current_tab", currentTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@HomeFragment, backPressedCallback)
    }
    //endregion

    @JvmField
    val backPressedCallback = n0_2(this, 6)

    //region Public Methods
    fun getContentBinding() = binding?.menuContent as TabsBinding?

    fun getBottomBarBinding() = getContentBinding()?.actionButton as BottomBarBinding?

    fun getPager() = getContentBinding()?.imageView as VampViewPager?

    fun openOnboarding() {
        // Navigation errors, for example when the current destination cannot reach the onboarding
        // action, are logged instead of crashing.
        try {
            NavHostFragment.findNavController(this).navigate(R.id.action_global_onboardingFragment, Bundle(), null)
        } catch (e: Exception) {
            Timber.tag("HomeFragment").i(e.toString())
        }
    }

    fun refreshContent() {
        // The full data reload runs only while no navigation tree has arrived yet.
        viewModel.loadThunderElements()
        if (viewModel.navigationTree.value == null) {
            viewModel.refreshData(false)
        }
    }

    fun updateBottomBar() {
        // Visibility changes only when the page container is bound; the bookmark icon below is set
        // either way.
        getContentBinding()?.let { content ->
            (content.pageContainer as FrameLayout?)?.let {
                // The play button is shown only while a track is known, and the share button only
                // while a briefing URL is known.
                getBottomBarBinding()?.bottomBarPlay?.visibility =
                    if (currentTrack == null) View.GONE else View.VISIBLE
                getBottomBarBinding()?.bottomBarShare?.visibility =
                    if (briefingUrl != null) View.VISIBLE else View.GONE
                it.invalidate()
            }
        }
        // Called even when the binding is gone, in which case it receives null.
        navigationHelper.bindBottomBar(getContentBinding()?.actionButton as BottomBarBinding?)
        val icon = if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark
        getBottomBarBinding()?.bottomBarBookmark?.setIcon(icon)
    }
    //endregion

    /** The flavor's configurator, as the home screen styles its views with it. */
    fun ui(): ConfigFactory = flavorConfigurator as ConfigFactory

    fun mainActivity(): MainActivity? = activity as MainActivity?

    override fun getMainActivity(): MainActivity? = mainActivity()

    /** The activity, which tracks what the hosted pages report. */
    override fun getAnalytics(): ActivityHost? = activity as? ActivityHost

    /** Reports the section of the tab that is shown. */
    fun track() {
        // With no pager the index defaults to 0; getOrNull yields null when the list is null or
        // too short, so the section is then set to null.
        viewModel.setCurrentSection(navItems?.getOrNull(getPager()?.currentItem ?: 0)?.url)
    }

    //region View Actions
    fun search(query: String?) {
        // When the config has no search page, nothing happens.
        val url = settings.config?.general?.pages?.search
        url?.let {
            // URLEncoder uses form encoding, so the query "a b" becomes "?q=a+b" after the search
            // page URL.
            viewModel.openWebView(
                it + "?q=" + URLEncoder.encode(query, "UTF-8"),
                getString(R.string.search_title, query),
                URLType.Generic
            )
        }
    }

    fun onMenuAction(action: Action) {
        when (action) {
            // Login and Register make the same call.
            Action.Login -> viewModel.openLogin(false, true)
            Action.Register -> viewModel.openLogin(false, true)
            Action.Profile -> viewModel.eventQueue.postValue(ErrorResource(EmptyEvent.INSTANCE))
            Action.Logout -> viewModel.logout()
            else -> Unit
        }
        // The drawer closes after every action, including the ones this method ignores.
        binding?.let {
            val d = it.mainView as DrawerLayout?
            d?.closeDrawers()
        }
    }

    fun onChildMenuItemClick(item: SideMenuItem.ChildItem) {
        Timber.tag("VAMP").d("onChildClick - %s", item.name)
        // The feature code is checked before the URL, so a "DE" or "CH" item changes the country
        // whatever its URL is.
        when (item.feature) {
            "DE" -> {
                viewModel.setCountry(CountryModel.DE)
            }
            "CH" -> {
                viewModel.setCountry(CountryModel.CH)
            }
            else -> {
                if (item.url.startsWith("http", true)) {
                    viewModel.openUrl(item.url)
                } else if (Pattern.compile(".*/(ld.)?[0-9]+").matcher(item.url).matches()) {
                    viewModel.openDeepLink(item.url)
                } else if (item.url.startsWith("/registrieren", false)) {
                    viewModel.openLogin(false, true)
                } else {
                    viewModel.openWebView(
                        BookmarkIds.resolveUrl(item.url, settings),
                        item.name,
                        URLType.Generic
                    )
                }
            }
        }

        binding?.let {
            val d = it.mainView as DrawerLayout?
            d?.closeDrawers()
        }
    }

    override fun onUrlLoaded(url: String) {
    }

    override fun onDepartmentLinkClicked(url: String?, title: String?): Boolean {
        // Requires a non-null URL; the title may be null.
        return scrollToDepartment(url!!, title)
    }

    override fun onReselected() {
    }

    override fun getCurrentUrl(): String? {
        return null
    }

    fun scrollToDepartment(departmentUrl: String, title: String?): Boolean {
        // The scroll is posted to the pager, so it runs after the current layout pass; the result
        // is true only when a tab was found and the pager exists.
        val index = findChildIndex(departmentUrl, title)
        index?.let {
            getPager()?.post(PagerScrollAction(it, 2, this))
            return (getPager() != null)
        }
        return false
    }

    // Looks a tab up by its URL path first and by its title second
    fun findChildIndex(departmentUrl: String, title: String?): Int? {
        navItems?.forEachIndexed { index, item ->
            val itemPath = item.url.removeSuffix("/").substringAfterLast("/")
            if (departmentUrl.removeSuffix("/").substringAfterLast("/").equals(itemPath, true)) {
                return index
            }
        }
        // The title fallback is an exact, case-sensitive match.
        if (title != null) {
            navItems?.forEachIndexed { index, item ->
                if (item.name == title) {
                    return index
                }
            }
        }
        return null
    }
    //endregion

    //region Callbacks
    override fun onPageLoaded(
        url: String?, track: Track?, briefingUrl: String?,
        currentTitle: String?, currentUrl: String?, shareUrl: String?
    ) {
        // The page whose URL equals currentUrl gets a copy carrying the new title at the same
        // position; with [A, B, C], B matching and the title "X", the result is [A, B(X), C] in a
        // new list.
        navItems?.let { items ->
            val nItem = items.find { it.url == currentUrl }
            if (nItem != null) {
                val nNavItem = nItem.copy(name = currentTitle ?: nItem.name)
                val oldIndex = navItems?.indexOf(nItem)
                if (oldIndex != null) {
                    val newList = navItems?.toMutableList()
                    newList?.let { nList ->
                        nList.remove(nItem)
                        nList.add(oldIndex, nNavItem)
                    }
                    navItems = newList
                }
            }
        }

        // Only pages whose briefing URL contains "briefing" (case-sensitive) replace the track,
        // share and section state; other pages leave the last values in place.
        if (briefingUrl != null && briefingUrl.contains("briefing", false)) {
            this.currentTrack = track
            this.briefingUrl = briefingUrl
            currentSection = url
            url?.let {
                // A null bookmark list counts as not bookmarked.
                bookmarked = bookmarks?.contains(it) == true
                updateBottomBar()
            }
            this.shareUrl = shareUrl
            this.shareTitle = currentTitle
        }
        updateBottomBar()
    }

    override fun consumesBackPress(): Boolean {
        return false
    }

    override fun openUrl(url: String) {
        viewModel.openWebView(BookmarkIds.resolveUrl(url, settings), "", URLType.Generic)
    }

    override fun notifyItemsChanged(type: ActionModel.Type) {
        // A menu row observes the user while the list lays it out, so the change is posted after that layout
        (binding?.topBar as RecyclerView?)?.let { list -> list.post { list.adapter?.notifyDataSetChanged() } }
    }

    override fun isOnline(): Boolean = true

    override fun playTrack(
        httpUrl: String?, track: Track?, articleUrl: String?,
        articleTitle: String?, previewImageUrl: String?, episodeRemoteUrl: String?
    ) {
        // Only records the track so the play button appears; no playback starts here.
        currentTrack = track
        updateBottomBar()
    }

    override fun stopPlayback() {
    }

    override fun canNavigate(location: String?, requestedUrl: String?): Boolean = false
    // endregion

    companion object {
        /**
         * Index of the tab shown first; it also equals getInt's fallback when restoring.
         */
        @JvmField
        val defaultTab = 0

        /**
         * Fades the two edge views by how far the tab row has scrolled. Start alpha reduces to
         * scrollX / paddingStart. End alpha is the distance left to scroll, plus both paddings,
         * divided by paddingEnd. With content 1000, row 400, paddings 40, the end distance at
         * scrollX 660 is 600+40+40-660 = 20, so the end alpha is 0.5. It requires the tab row to
         * have a first child.
         */
        @JvmStatic
        fun updateGradientAlpha(tabRowView: TabLayout?, tabStart: View?, tabEnd: View?, scrollX: Float) {
            tabStart ?: return
            tabEnd ?: return
            tabRowView ?: return
            val childWidth = tabRowView.getChildAt(0).width
            val maxWidth = childWidth - tabRowView.width
            val maxAligned = maxWidth + tabRowView.paddingStart
            val maxPaddingWidth = maxAligned + tabRowView.paddingEnd
            val viewWidth = maxPaddingWidth - scrollX
            tabStart.alpha =
                1f - ((tabRowView.paddingStart - scrollX) / tabRowView.paddingStart)
            tabEnd.alpha = 1f - ((tabRowView.paddingEnd - viewWidth) / tabRowView.paddingEnd)
        }

        @JvmStatic
        fun scrollChildrenToTop(fragment: HomeFragment) {
            // Only direct child fragments of type WebViewFragment are scrolled; those without a
            // web view are skipped.
            fragment.childFragmentManager.fragments
                .filterIsInstance<WebViewFragment>().forEach { child ->
                    child.getWebView()?.scrollTo(0, 0)
                }
        }
    }
}
