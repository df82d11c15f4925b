/*
 * Reacts to the home screen's observed data and to its button clicks, using one class that picks
 * its behavior by an index fixed when it is built. invoke(Any?) casts its argument according to
 * that index. Error-style events go to handleEvent, and data values (user, startup flag,
 * navigation tree, bookmarks, config, section URL) update HomeFragment fields and views. Any other
 * index treats the argument as a clicked View and forwards it to invoke(View). All state lives in
 * homeFragment, and the startup case must set hasPerformedStartup before the navigation-tree case
 * does any work.
 */
package app.home.handlers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrawerBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory.MunicipalityTrackingType
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.NavigationTree
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.home.bottombar.BottomBarItemType
import ch.nzz.vamp.views.BottomBarTabbedItem
import com.google.android.material.tabs.TabLayout
import app.events.ErrorResource
import kotlin.jvm.internal.Lambda
import app.webview.SliderPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.menu.ui.SideMenuAdapter
import timber.log.Timber
import extensions.dpToPx
import app.actions.ActivityHolder
import app.flavor.openEpaper

/**
 * Each instance is bound to one fragment and one caseIndex, and that index selects the branch in
 * all three methods. It must be paired with the argument type its branch casts to, or the cast
 * throws ClassCastException. Extending Lambda and Function1 lets an instance be passed wherever a
 * one-argument callback is expected.
 */
class HomeFragmentHandler(
    val homeFragment: HomeFragment,
    val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * The casts are unchecked against the actual value, so the index decides the type. Every index
     * above 9 reaches the else branch, which casts to View, so a null or non-View argument throws
     * there.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Index 0 receives an event that, when its content is true, resets navigation back to
            // the home destination (see handleEvent).
            0 -> handleEvent(p1 as ErrorResource<*>)
            1 -> { p1 as User?
                with(homeFragment) {
                    // The user is stored before styling so that later reads of user, such as by
                    // the side menu adapter, see the new value.
                    user = p1
                    ui().applyStatusBarStyle(this@with, p1)
                    // The side menu's account rows show the new user
                    (binding?.topBar as RecyclerView?)?.adapter?.notifyDataSetChanged()
                }
            }
            // A null value is treated like false: no rationale or onboarding, only
            // refreshContent().
            2 -> { p1 as Boolean?
                with(homeFragment) {
                    // The rationale path is only considered on the first true value;
                    // hasPerformedStartup is set before any branch runs, so later emissions always
                    // go straight to refreshContent().
                    val showPermissionRationale = p1 == true && !hasPerformedStartup
                    hasPerformedStartup = true
                    // The rationale dialog is shown only on the first true emission and only when
                    // the permission helper asks for it; return skips both onboarding and refresh.
                    if (showPermissionRationale && permissionCheckHelper.value.shouldShowRationale(requireActivity())) {
                        NavHostFragment.findNavController(this@with).navigate(
                            R.id.action_global_notificationPermissionRationaleDialog,
                            Bundle(),
                            null
                        )
                        return
                    }
                    // For example, a first emission of true with no rationale needed and
                    // rationaleShown false opens onboarding. A first emission of false, or any
                    // emission after startup, calls refreshContent().
                    if (showPermissionRationale && !permissionCheckHelper.value.rationaleShown) {
                        openOnboarding()
                    } else {
                        refreshContent()
                    }
                }
            }
            // Index 3 decides between onboarding and refreshContent() from the event's Boolean
            // content.
            3 -> handleEvent(p1 as ErrorResource<*>)
            // Index 4 only refreshes content when the event carries a value.
            4 -> handleEvent(p1 as ErrorResource<*>)
            5 -> { p1 as NavigationTree
                with(homeFragment) {
                    // Navigation data arriving before the startup case has run is dropped
                    // entirely, with no menu, pager, bottom bar, tracking or deep link handling.
                    if (hasPerformedStartup) {
                        Timber.tag("VAMP")
                        Timber.d("[HomeFragment] Data success!!!")
                        // Signed-in users get no registration links in the side menu
                        if (user?.signedIn == true) {
                            // The received tree is modified in place: every region item whose URL
                            // contains "/registrieren" is removed, so later readers of the same
                            // tree object also miss those entries.
                            p1.sideNavigationApp.containers.forEach {
                                it.items.forEach { region ->
                                    region.items?.let { items ->
                                        items.removeAll(
                                            items.filter { item ->
                                                item.url.contains("/registrieren")
                                            }.toSet()
                                        )
                                    }
                                }
                            }
                        }
                        // The side menu is built from the already pruned tree and the user's
                        // region, then filtered again per user before it replaces the adapter.
                        val sideMenuItems = listItems.value.generateSideMenuItemList(
                            p1.sideNavigationApp,
                            user?.region
                        )
                        val visibleSideMenuItems = listItems.value.filterSideMenuItems(sideMenuItems, user)
                        (binding?.topBar as RecyclerView?)?.adapter =
                            SideMenuAdapter(visibleSideMenuItems, viewModel, this@with)

                        // Subscribers with the pro check see every container; everyone else loses
                        // the containers marked pro-global. The result is what the pager and tabs
                        // are built from.
                        val finalContainer = if (
                            user?.hasProSubscription(settings) == true
                        ) {
                            // flatten() turns the grouped containers into one ordered list, so the
                            // tab position equals the index in this list.
                            p1.mainNavigationApp.containers.flatten()
                        } else {
                            p1.mainNavigationApp.containers.flatten()
                                .filter { !it.isProGlobal(settings) }
                        }

                        // Any change to an already set container list rebuilds the graph instead
                        // of patching the pager; navItems is not updated on this path, so the
                        // comparison happens again when the rebuilt fragment receives data.
                        if (navItems != null && navItems != finalContainer) {
                            // The page containers changed, so the navigation graph is set up again
                            val navController = NavHostFragment.findNavController(this@with)
                            // Resetting the graph recreates the home destination, which then
                            // receives the data again and builds its pager with navItems still
                            // unset.
                            navController.setGraph(navController.navInflater.inflate(R.navigation.main_graph), null)
                        } else {
                            // Set navigation view page and scroll position
                            getPager()?.setAdapter(
                                SliderPagerAdapter(ArrayList(finalContainer), childFragmentManager, settings)
                            )
                            // The first time data arrives, the first page becomes the current
                            // section; an empty list leaves the section unchanged.
                            if (navItems == null && finalContainer.firstOrNull() != null) {
                                viewModel.setCurrentSection(
                                    finalContainer[0].url,
                                )
                            }
                            // navItems is stored here, so the next emission with an equal list
                            // takes this branch again, and a different list rebuilds the graph.
                            navItems = finalContainer
                            (getContentBinding()?.textView as TabLayout?)?.apply {
                                setupWithViewPager(getPager())
                                setTabIndicatorFullWidth(false)
                                // The tab strip is redrawn and shown after 250 ms because the tabs
                                // just set up from the pager may not have laid out their text yet.
                                postDelayed(
                                    {
                                        invalidate()
                                        requestLayout()
                                        visibility = View.VISIBLE
                                    },
                                    250L
                                )
                                // Tabs stay invisible until then.
                                visibility = View.INVISIBLE
                            }
                            (getContentBinding()?.textView as TabLayout?)?.addOnTabSelectedListener(
                                HomeTabSelectedListener(this@with, 0)
                            )
                            (getContentBinding()?.textView as TabLayout?)?.let { tabs ->
                                ui().changeChildFont(tabs, requireContext())
                            }
                            ((getContentBinding()?.textView as TabLayout?)?.getChildAt(0) as? LinearLayout)?.let { main ->
                                val totalCountPost = navItems?.lastOrNull()?.containerIndex ?: -1
                                // Tab views are matched to containers by position: the child at
                                // index i of the tab strip belongs to navItems[i].
                                navItems?.forEachIndexed { index, container ->
                                    val item = main.getChildAt(index) as ViewGroup

                                    // The next tab's container group index, or -1 for the last
                                    // tab, decides whether this tab ends its group.
                                    val nextPageContainerItem = navItems?.getOrNull(index + 1)
                                    val nextPostItemIndex = nextPageContainerItem?.containerIndex ?: -1

                                    item.children.filter { it is TextView }.forEach {
                                        val textView = it as TextView
                                        // Every text child of the tab gets the same padding on all
                                        // four sides from the toolbar_text_padding dimension.
                                        val padding =
                                            resources.getDimensionPixelSize(R.dimen.toolbar_text_padding)
                                        with(textView) {
                                            setPadding(
                                                padding,
                                                padding,
                                                padding,
                                                padding
                                            )
                                            // Tabs whose container passes isAboPlus get the app UI
                                            // configuration, 3 dp drawable padding and the theme
                                            // color instead of the default tab text color.
                                            if (container.isAboPlus(settings)) {
                                                ui().applyUIConfiguration(textView, context)
                                                compoundDrawablePadding = 3.dpToPx()
                                                setTextColor(ui().themeColor(requireContext()))
                                            }
                                        }
                                    }
                                    // A separator is drawn between tabs of different container groups
                                    if (container.containerIndex < totalCountPost &&
                                        container.containerIndex < nextPostItemIndex &&
                                        container.renderStyle != "highlight--freemium"
                                    ) {
                                        // With containerIndex values [0,0,1,1,2], totalCountPost
                                        // is 2. Tabs 1 and 3 get separators (0<1 and 1<2). Tab 0
                                        // does not (next is also 0), and the last tab does not
                                        // (next is -1), nor does a "highlight--freemium" tab.
                                        item.background = ContextCompat.getDrawable(
                                            requireContext(),
                                            R.drawable.tabbar_item_background_separator
                                        )
                                    }
                                }
                            }
                        }

                        // Only the bottom bar tabs listed in the config are shown
                        (binding?.sidebarContent as DrawerBinding?)?.let { bottomBarBinding ->
                            bottomBarBinding.root.visibility =
                                if (settings.config?.general?.isTabbed == true) View.VISIBLE else View.GONE
                            // Every bottom bar item is hidden first, so only the tabs named in the
                            // config end up visible, and a tab removed from the config disappears.
                            bottomBarBinding.constraintLayout.children.forEach { item ->
                                item.visibility = View.GONE
                            }
                            settings.config?.general?.tabs?.forEach {
                                // Config entries matching no BottomBarItemType value are skipped.
                                // Each known type maps to one binding field, which is cast to
                                // BottomBarTabbedItem and made visible.
                                BottomBarItemType.values().find { items ->
                                    items.value == it
                                }?.run {
                                    when (this) {
                                        BottomBarItemType.Home -> bottomBarBinding.mainView as BottomBarTabbedItem
                                        BottomBarItemType.Region -> bottomBarBinding.topBar as BottomBarTabbedItem
                                        BottomBarItemType.Municipality -> bottomBarBinding.menuContent as BottomBarTabbedItem
                                        BottomBarItemType.Reporter -> bottomBarBinding.bottomView as BottomBarTabbedItem
                                        BottomBarItemType.EPaper -> bottomBarBinding.sidebarContent as BottomBarTabbedItem
                                    }
                                }?.visibility = View.VISIBLE
                            }
                        }

                        // Tracking runs 100 ms later on the fragment's view; when the view is
                        // null, no tracking call is scheduled.
                        view?.postDelayed({
                            track()
                        }, 100L)

                        // Deeplinking
                        deepLinkHandler.value.handleWhenReady(
                            NavHostFragment.findNavController(this@with),
                            requireActivity(),
                            viewModel
                        )
                    }
                }
            }
            // The bookmark list and the flag for the current section are updated together before
            // the bottom bar redraws.
            6 -> { p1 as List<String>?
                with(homeFragment) {
                    bookmarks = p1
                    // bookmarked is false when the list is null or lacks currentSection, so a
                    // cleared list also clears the bookmark state.
                    bookmarked = p1 != null && p1.contains(currentSection)
                    updateBottomBar()
                }
            }
            7 -> handleEvent(p1 as ErrorResource<*>)
            // A new config may change what the bottom bar shows, so the bar is redrawn; the config
            // value itself is not read here.
            8 -> { p1 as Config
                with(homeFragment) {
                    // A new config may change what the bottom bar shows
                    updateBottomBar()
                }
            }
            // A section URL selects the pager page without animation.
            9 -> { p1 as String
                with(homeFragment) {
                    // Falls back to the first page when the URL matches no page;
                    // navItems?.get(0) throws if the list is empty rather than returning
                    // null.
                    val index: Int? = findChildIndex(p1, "Startseite")
                    if (index == null) {
                        getPager()?.setCurrentItem(0, false)
                        // The fallback also resets the current section to the first page's URL,
                        // keeping section and pager position in step.
                        viewModel.setCurrentSection(navItems?.get(0)?.url)
                    } else {
                        // A matching page only moves the pager; the current section is not set in
                        // this branch.
                        getPager()?.setCurrentItem(index, false)
                    }
                }

            }
            else -> { invoke(p1 as View) }
        }
    }

    /**
     * Click handlers for the app bar and bottom bar. Indices 10–16 each handle one button, and
     * every other index opens the e-paper.
     */
    fun invoke(view: View) {
        when (caseIndex) {
            10 -> {
                with(homeFragment) {
                    viewModel.analyticsService()
                    // The current user, possibly null, and the hosting MainActivity are passed so
                    // the view model can decide whether login is needed.
                    viewModel.requireLogin(
                        user,
                        ActivityHolder(requireActivity() as MainActivity)
                    )
                }
            }
            11 -> {
                with(homeFragment) {
                    viewModel.analyticsService()
                    // Haptic feedback only when a bookmark is added, not when it is removed.
                    if (!bookmarked) getBottomBarBinding()?.bottomBarBookmark?.performHapticFeedback(1)
                    // Nothing happens when there is no current section; otherwise signed-out
                    // users are asked to log in instead of bookmarking.
                    if (currentSection != null) {
                        if (user?.signedIn == true) {
                            currentSection?.let {
                                // The bookmark is toggled for the section captured by let, so a
                                // concurrent change to currentSection does not swap the target.
                                viewModel.toggleBookmark(requireActivity(), it)
                            }
                        } else {
                            // Signed-out users get the login screen, called with false, instead of
                            // a bookmark change.
                            viewModel.openLogin(false)
                        }
                    }
                }
            }
            12 -> {
                with(homeFragment) {
                    viewModel.analyticsService()
                    // Nothing is shared when no share URL is set.
                    shareUrl?.let {
                        // The share title may be null; only the URL is required for sharing.
                        viewModel.shareText(requireActivity(), it, shareTitle)
                    }
                }
            }
            13 -> {
                // The pager jumps back to the first page using ViewPager's default smooth
                // scrolling, unlike the non-animated jumps in case 9.
                homeFragment.getPager()?.setCurrentItem(0)
            }
            14 -> {
                // Region selection and municipality opening both report the app bar as their
                // tracking source.
                homeFragment.viewModel.selectRegion(MunicipalityTrackingType.AppBar)
            }
            15 -> homeFragment.viewModel.openMunicipality(MunicipalityTrackingType.AppBar)
            16 -> {
                with(homeFragment) {
                    // The reporter page opens only when both the configured URL and a referring
                    // element from the current detail fragment exist; otherwise the click does
                    // nothing.
                    settings.config?.general?.pages?.leserReporter?.let {
                        val uri = Uri.parse(it)
                            .buildUpon()
                        mainActivity()?.getCurrentDetailFragment()?.buildReferringElement("app-bar", "reporter")?.let { utmTags ->
                            val appendQuery = "rflmnt?=$utmTags"
                            // encodedQuery replaces any query already on the configured URL with
                            // this single referring-element parameter.
                            uri.encodedQuery(appendQuery)
                            viewModel.openUrl(uri.build().toString())
                        }
                    }
                }
            }
            else -> {
                with(homeFragment) {
                    // Without a current detail fragment, the e-paper opens with an empty referring
                    // string rather than being skipped.
                    val utmTags = mainActivity()?.getCurrentDetailFragment()?.buildReferringElement("app-bar", "epaper") ?: ""
                    epaperManager.value.openEpaper(
                        viewLifecycleOwner.lifecycleScope,
                        requireContext(),
                        utmTags
                    )
                }
            }
        }
    }

    /**
     * Handles event wrappers for indices 0, 3 and 4, and every other index (in practice 7 from
     * invoke) as a playback restart. Each branch acts only when getContentIfNotHandled() returns a
     * usable value.
     */
    fun handleEvent(event: ErrorResource<*>) {
        when (caseIndex) {
            0 -> {
                with(homeFragment) {
                    if (event.getContentIfNotHandled() == true) {
                        // Popping first and then navigating to homeFragment replaces the current
                        // home destination with a fresh instance instead of stacking a second one.
                        NavHostFragment.findNavController(this).popBackStack()
                        NavHostFragment.findNavController(this).navigate(R.id.homeFragment, null, null)
                    }
                }
            }
            3 -> {
                with(homeFragment) {
                    // Content that is not a Boolean makes this cast throw; null content skips both
                    // onboarding and refresh.
                    val showOnboarding = event.getContentIfNotHandled() as Boolean?
                    if (showOnboarding != null) {
                        // Onboarding is shown only when the event asks for it and config enables
                        // it; a false or disabled case falls through to refreshContent(), and a null
                        // content does nothing.
                        if (showOnboarding &&
                            settings.config?.general?.onBoarding == true
                        ) {
                            openOnboarding()
                            return
                        }
                        refreshContent()
                    }
                }
            }
            4 -> {
                // Any non-null Unit content triggers a refresh; null content does nothing.
                with(homeFragment) { if (event.getContentIfNotHandled() as Unit? != null) refreshContent() }
            }
            else -> {
                with(homeFragment) {
                    if (event.getContentIfNotHandled() as Unit? != null) {
                        // Playback is stopped even when no current track exists, in which case
                        // nothing restarts.
                        stopPlayback()
                        val track = currentTrack
                        if (track != null) {
                            // A detached fragment has no context, so the service is not started,
                            // but playback has already been stopped.
                            val context = this.context
                            val playlist = listOf(track)
                            if (context != null) {
                                val intent = Intent(context, PlaybackService::class.java)
                                // The track is sent as a one-item ArrayList, starting at index 0
                                // and not paused, using the "playlist" action for PlaybackService.
                                intent.putExtra("playlist", ArrayList(playlist))
                                intent.putExtra("startIndex", 0)
                                intent.putExtra("startPlayerInPausedState", false)
                                intent.action = "playlist"
                                context.startService(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
