/*
 * Shows a swipeable pager of articles, with a header toolbar and a bottom bar for play, bookmark,
 * share and font size. onViewCreated binds the views by hand, restores the article list saved in
 * onSaveInstanceState and wires the bottom-bar flows to IxdaDexCallback handlers. It then observes
 * the pager and home view models for bookmarks, articles, status and user. The bookmark icon comes
 * from the current pager position, the user and pendingBookmarkIds, which updateBookmarks and
 * updateBottomBar reapply as pages or data change. playTrack replaces an article in place with
 * updated track data. Most other ArticleHost methods are fixed stubs.
 */
package ch.nzz.vamp.ixdadex

import a0.ActionCallback
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.n0_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.ArticleModel
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.presentation.ui.common.VampViewPager
import d0.PositionTask
import app.font.FontSizeProvider
import extensions.collectWhenStarted
import extensions.setIcon
import kotlin.LazyThreadSafetyMode
import app.json.GsonProvider
import app.article.ArticleViewModel
import logging.AppLog as AppAnalytics
import app.webview.ArticleHost
import app.snackbar.ActivityHost
import ch.nzz.vamp.MainActivity
import app.actions.HomeViewModel
import app.actions.KoinViewModelProvider
import app.actions.CallbackObserver as ObserverAdapter
import app.actions.ServiceLookup
import app.actions.ViewModelFactory
import app.navigation2.CustomerSettings
import app.tracking.TrackingManager
import app.ui.binding.BottomBarBinding
import app.ui.binding.ToolbarBinding
import ixdadex.IxdaDexArgs
import ixdadex.IxdaDexCallback
import ixdadex.IxdaDexClickListener
import ixdadex.IxdaDexViewModel
import ixdadex.FragmentArgumentProvider
import ixdadex.LazyFactory

class IxdaDexFragment :
    Fragment(R.layout.fragment_article_pager),
    ArticleHost {
    /**
     * Resolved lazily from the fragment arguments; read in onViewCreated for logging and in
     * getCurrentUrl.
     */
    val args = navArgs<IxdaDexArgs>()
    /**
     * Non-null only from a successful onViewCreated until onDestroyView, which is why every method
     * reaches the views through binding?.
     */
    var binding: ToolbarBinding? = null

    val trackingViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 16))
    val sharingViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 17))
    val bookmarkViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 18))
    val jsonSerializer: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 19))
    val fontChangeManager: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 20))

    /**
     * NONE mode does no locking, so these providers must be read from a single thread; here they
     * are read from fragment callbacks only.
     */
    val pagerViewModelProvider: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, KoinViewModelProvider(this, ViewModelFactory(this, 2), 2))
    val articleViewModelProvider: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, LazyFactory(this, FragmentArgumentProvider(this, 1), 0))
    val mediaViewModelProvider: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, LazyFactory(this, FragmentArgumentProvider(this, 2), 1))

    /** The customer's settings (the Koin binding of [bookmarkViewModel]): its toolbar and the user id. */
    @Suppress("UNCHECKED_CAST")
    val customerConfigurator: Lazy<CustomerSettings> get() = bookmarkViewModel as Lazy<CustomerSettings>

    /** The tracking service (the Koin binding of [trackingViewModel]) the shared articles are told to. */
    @Suppress("UNCHECKED_CAST")
    val shareTracker: Lazy<TrackingManager> get() = trackingViewModel as Lazy<TrackingManager>

    /** The article view model of [mediaViewModelProvider]. */
    @Suppress("UNCHECKED_CAST")
    val articleViewModel: Lazy<ArticleViewModel> get() = mediaViewModelProvider as Lazy<ArticleViewModel>

    /** Whether the user turned off touch feedback in the system settings. */
    fun isHapticFeedbackDisabled(): Boolean =
        Settings.System.getInt(requireContext().contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) == 0

    /**
     * While this is null, isBookmarked returns false.
     */
    var user: User? = null
    /**
     * Indexed by the pager's currentItem, so list positions must match pager pages. It survives
     * recreation through the "articles_key" entry.
     */
    val articles = arrayListOf<ArticleModel>()
    /**
     * Checked before the user's own bookmark lists, so an id here counts as bookmarked even if the
     * user data has not caught up.
     */
    var pendingBookmarkIds: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as LifecycleOwner removes the back callback automatically
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            n0_2(
                this, 3, 0),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppAnalytics.logger.tag("ScreenExit")
        AppAnalytics.logger.i("IxdaDexFragment")
        // Clearing the binding stops the fragment from holding views after its view is gone. Later
        // callbacks then see null and do nothing.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onViewCreated. A copy is stored so later edits
        // to articles do not change the saved state.
        outState.putParcelableArrayList("articles_key", ArrayList(articles))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation arguments are serialised to JSON only so they appear in the ScreenEnter
        // log line.
        val args: String? =
            (jsonSerializer.value as GsonProvider).gson.toJson(args.value)
        val eventName =
            if (args != null) {
                "IxdaDexFragment, arguments: $args"
            } else {
                "IxdaDexFragment"
            }
        AppAnalytics.logger.tag("ScreenEnter")
        AppAnalytics.logger.i(eventName)

        val rootView = requireView()
        // Holds the id of the view currently being looked up, so the exception below names the
        // first one that is missing. For example, if the bottom bar is absent, it reports
        // R.id.bottomBar.
        var missingId = R.id.articleViewPager
        val viewPager: VampViewPager? = ViewBindings.findChildViewById(rootView, R.id.articleViewPager)
        if (viewPager != null) {
            missingId = R.id.bottomBar
            val bottomBar: FrameLayout? = ViewBindings.findChildViewById(rootView, R.id.bottomBar)
            if (bottomBar != null) {
                missingId = R.id.bottomBarContent
                val bottomBarInclude: View? = ViewBindings.findChildViewById(rootView, R.id.bottomBarContent)
                if (bottomBarInclude != null) {
                    val bottomBarBinding = BottomBarBinding.bind(bottomBarInclude)
                    missingId = R.id.headerToolbar
                    val headerInclude: View? = ViewBindings.findChildViewById(rootView, R.id.headerToolbar)
                    if (headerInclude != null) {
                        // The binding is built only when the pager, bottom bar, bottom-bar content
                        // and header toolbar are all present.
                        binding =
                            ToolbarBinding(
                                rootView as ConstraintLayout,
                                viewPager,
                                bottomBar,
                                bottomBarBinding,
                                ToolbarBinding.bind(headerInclude),
                                1,
                            )

                        // Nothing is restored on a first start; after recreation the saved list is
                        // appended to articles.
                        savedInstanceState?.getParcelableArrayList<ArticleModel>("articles_key")?.let {
                            articles.addAll(it)
                        }

                        binding?.let {
                            // Bottom bar actions.
                            it.bottomBarContent.let { bottomBarContent ->
                                bottomBarContent.bottomBarPlay.collectWhenStarted(
                                    viewLifecycleOwner.lifecycleScope,
                                    IxdaDexCallback(this, 0),
                                )
                                bottomBarContent.bottomBarBookmark.collectWhenStarted(
                                    viewLifecycleOwner.lifecycleScope,
                                    IxdaDexCallback(this, 1),
                                )
                                bottomBarContent.bottomBarShare.collectWhenStarted(
                                    viewLifecycleOwner.lifecycleScope,
                                    IxdaDexCallback(this, 2),
                                )
                                bottomBarContent.bottomBarFontSize.setOnClickListener(IxdaDexClickListener(this, 0))
                            }
                            // The bottom bar becomes visible only after its handlers are attached.
                            binding?.bottomBar?.visibility = View.VISIBLE
                        }

                        // Every observer uses viewLifecycleOwner, so it is removed at
                        // onDestroyView and attached again when the view is recreated.
                        ixdaDexViewModel().bookmarkIds.observe(
                            viewLifecycleOwner,
                            ObserverAdapter(19, IxdaDexCallback(this, 6)),
                        )
                        // The pager's bookmark ids follow the reader's bookmarks as a toggle changes them.
                        mainViewModel().bookmarks.observe(viewLifecycleOwner) { ixdaDexViewModel().bookmarkIds.value = it.orEmpty() }
                        ixdaDexViewModel().articleList.observe(
                            viewLifecycleOwner,
                            ObserverAdapter(20, IxdaDexCallback(this, 4)),
                        )
                        mainViewModel().audioLoginConfirmed.observe(
                            viewLifecycleOwner,
                            ObserverAdapter(21, IxdaDexCallback(this, 5)),
                        )
                        ixdaDexViewModel().status.observe(
                            viewLifecycleOwner,
                            ObserverAdapter(22, IxdaDexCallback(this, 3)),
                        )
                        mainViewModel().user.observe(
                            viewLifecycleOwner,
                            ObserverAdapter(23, IxdaDexCallback(this, 7)),
                        )

                        (fontChangeManager.value as FontSizeProvider).observeChanges(
                            mediaViewModelProvider.value as ArticleViewModel,
                            viewLifecycleOwner,
                            ActionCallback(this, 2),
                        )
                        // Returning here skips the exception; only a failed lookup falls through.
                        return
                    }
                }
            }
        }
        // Reached only when one of the nested view lookups returned null.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    /**
     * The first call creates the model through the lazy provider; the cast throws if the provider
     * yields another type.
     */
    fun mainViewModel(): HomeViewModel = articleViewModelProvider.value as HomeViewModel

    fun ixdaDexViewModel(): IxdaDexViewModel = pagerViewModelProvider.value as IxdaDexViewModel

    /**
     * The ids are stored even when there are no articles yet, so updateBottomBar can reapply them
     * once the list arrives.
     */
    fun updateBookmarks(bookmarkIds: List<String>) {
        this.pendingBookmarkIds = bookmarkIds

        if (articles.isEmpty())
            return
        binding?.let {
            val index = it.articleViewPager.currentItem
            // The pager's current item must be a valid index into articles, otherwise this
            // indexing throws.
            val article = articles[index]
            val articleId =
                article.id

            // With pending ids ["42"], a current article "42" gets the filled icon and any other
            // article gets the outline icon.
            if (isBookmarked()) {
                setBookmarkIcon(R.drawable.ic_bookmark_filled, articleId)
            } else {
                setBookmarkIcon(R.drawable.ic_bookmark, articleId)
            }
        }
    }

    /**
     * Returns false without a binding, without a user, or for a signed-out user. Otherwise the
     * article counts as bookmarked if it is pending, or if it is in the user's bookmarks and not
     * in removedBookmarks. For example, "42" present in both bookmarks and removedBookmarks, and
     * not pending, gives false.
     */
    fun isBookmarked(): Boolean {
        binding?.let {
            user?.let { authenticatedUser ->
                if (!authenticatedUser.signedIn) {
                    return false
                }
                val index = it.articleViewPager.currentItem
                val article = articles[index]
                val articleId =
                    article.id

                return pendingBookmarkIds.contains(articleId) || (
                    articleId in authenticatedUser.bookmarks &&
                        articleId !in authenticatedUser.removedBookmarks
                )
            }
        }
        return false
    }

    fun setBookmarkIcon(
        @DrawableRes resId: Int,
        itemId: String?,
    ) {
        // Falls back to position 0 when there is no pager, then returns early if that position is
        // outside articles.
        val position = if (binding?.articleViewPager != null) binding?.articleViewPager!!.currentItem else 0
        if (position < 0 || position >= articles.size) return

        val currentItem = articles[position]

        // Accepts either the raw id or the "ld."-prefixed form: for article "123", itemId "123" or
        // "ld.123" passes. Any other id is ignored, so an update meant for another article cannot
        // change this page's icon.
        if (currentItem.id != itemId &&
            "ld.${currentItem.id}" != itemId
        ) {
            return
        }

        binding?.let {
            it.bottomBarContent?.bottomBarBookmark?.let { bookmark ->
                bookmark.setIcon(resId)
            }
        }
    }

    /**
     * A position of -1, or one at or beyond the article count, changes nothing.
     */
    fun updateBottomBar(position: Int) {
        if (position == -1) return

        binding?.let {
            if (position < articles.size) {
                val item = articles[position]

                it.bottomBarContent.let {
                    // Play is shown only when the article has a track URL, and share only when it
                    // has a share URL.
                    it.bottomBarPlay.visibility =
                        if (item.trackInfo
                                ?.url != null
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    it.bottomBarShare.visibility =
                        if (item.shareUrl ==
                            null
                        ) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                // After a page change, the stored ids are reapplied so the bookmark icon matches
                // the newly shown article.
                updateBookmarks(pendingBookmarkIds)
            }
        }
    }

    /**
     * A plain cast: it gives null when the fragment is detached and throws if the host is not a
     * MainActivity. getAnalytics below uses a safe cast and gives null instead.
     */
    override fun getMainActivity(): MainActivity? = activity as MainActivity?

    override fun getAnalytics(): ActivityHost? = activity as? ActivityHost

    /**
     * Always reports offline, whatever the device's connectivity.
     */
    override fun isOnline(): Boolean = false

    override fun playTrack(
        articleId: String?,
        track: Track?,
        trackUrl: String?,
        trackImage: String?,
        mediaUrl: String?,
        articleUrl: String?,
    ) {
        // Filtering first builds a separate list, so removing from and inserting into articles
        // inside the loop does not disturb the iteration.
        val currentArticleModel = articles.filter { it.id == articleId }
        currentArticleModel.forEach {
            // Existing track info is kept and the passed track's info is used only when the
            // article has none. shareUrl is always replaced by trackUrl, even when trackUrl is
            // null.
            val trackInfo =
                it.trackInfo
                    ?: track?.trackInfo
            val updatedArticle = it.copy(trackInfo = trackInfo, shareUrl = trackUrl)
            // The updated copy is put back at the same index, so pager positions stay aligned with
            // articles.
            val position = articles.indexOf(it)
            articles.removeAt(position)
            articles.add(position, updatedArticle)
            // Posting to the bottom bar runs the position task on the UI thread after the current
            // pass.
            binding
                ?.bottomBar
                ?.post(PositionTask(position, 1, this))
            // The article is marked read once for each matching entry, and only when an id was
            // given.
            articleId?.let { this.mainViewModel().markArticleRead(it) }
        }
    }

    override fun stopPlayback() {}

    /**
     * Returns the department name from the navigation payload, or an empty string when any part of
     * that chain is null.
     */
    override fun getCurrentUrl(): String = args.value.navigationPayload?.metadata?.department?.name ?: ""

    override fun openUrl(url: String) {}

    /**
     * Always refuses navigation, whatever the article or direction.
     */
    override fun canNavigate(
        articleId: String?,
        direction: String?,
    ) = false

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
