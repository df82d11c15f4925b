/*
 * Handles the events of an IxdaDexFragment, and mode picks which one an instance handles. Modes 0
 * to 2 are view clicks, 3 is a load status, 4 and 6 are lists, 5 starts audio playback and every
 * higher mode receives the user. All modes read and write fragment state: articles, binding, user
 * and the view models. The user branch sets startIndex on the view model before it publishes
 * articleList. The list branch in mode 4 reads startIndex when it builds the pager.
 */
package ixdadex

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.ArticleModel
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.presentation.ui.common.VampViewPager

import com.bumptech.glide.Glide

import kotlin.jvm.internal.Lambda

import app.ui.binding.BottomBarBinding
import app.ui.binding.ToolbarBinding
import app.bookmarks.BookmarkIds
import logging.AppLog
import app.events.ErrorResource

/** Click handlers and observers of [IxdaDexFragment], chosen by [mode]. */
class IxdaDexCallback(val fragment: IxdaDexFragment, val mode: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * Modes 0 and 1 have their own paths here, and every other mode takes the share path.
     */
    fun invoke(view: View) {
        when (mode) {
            0 -> {
                fragment.mainViewModel().requireLogin(fragment.user, (fragment.requireActivity() as MainActivity).bookmarkAnonymousAction)
            }
            1 -> {
                val logger = AppLog.logger
                logger.tag("VAMP")
                logger.d("Bookmark button clicked")
                // The feedback is skipped when it is disabled or when the binding or its bottom
                // bar is absent.
                if (!fragment.isHapticFeedbackDisabled()) {
                    fragment.binding?.bottomBarContent?.root?.performHapticFeedback(1)
                }
                val user = fragment.user
                // A null or signed-out user gets a login request instead of a bookmark toggle.
                if (user == null || !user.signedIn) {
                    fragment.mainViewModel().requestLogin(null, false)
                } else {
                    // The position falls back to 0 when there is no binding. The bounds check then
                    // skips an empty list, since 0 < 0 is false.
                    val position = (fragment.binding?.dividerView as VampViewPager?)?.currentItem ?: 0
                    if (position >= 0 && position < fragment.articles.size) {
                        val model = fragment.articles[position]
                        fragment.mainViewModel().toggleBookmark(fragment.requireActivity(), model.id)
                    }
                }
            }
            else -> {
                val position = (fragment.binding?.dividerView as VampViewPager?)?.currentItem ?: 0
                if (position >= 0 && position < fragment.articles.size) {
                    val model = fragment.articles[position]
                    val shareUrl = model.shareUrl
                    // An article without a share URL is neither tracked nor shared. A null title
                    // is tracked as an empty string.
                    if (shareUrl != null) {
                        fragment.shareTracker.value.trackShare(model.id, model.title ?: "", true, "")
                        fragment.mainViewModel().shareText(fragment.requireActivity(), shareUrl, model.title)
                    }
                }
            }
        }
    }

    /**
     * Mode 4 builds the pager. Every other mode treats the entries as bookmark ids and drops any
     * that are not Strings.
     */
    fun invoke(list: List<*>) {
        when (mode) {
            4 -> {
                val binding = fragment.binding
                if (binding != null) {
                    val articles = fragment.articles
                    // The articles are filled only while empty, so a repeated emission does not
                    // append duplicates. The adapter is still rebuilt over the existing list.
                    if (articles.isEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        articles.addAll(list as List<ArticleModel>)
                    }
                    val viewPager = binding.dividerView as VampViewPager
                    // The adapter gets fragment.articles itself, the same list the click handlers
                    // index into.
                    viewPager.adapter = IxdaDexAdapter(articles, fragment.childFragmentManager)
                    val logger = AppLog.logger
                    logger.tag("VAMP")
                    logger.d("PAGER SETTINGS OK")
                    viewPager.addOnPageChangeListener(PageChangeListener(fragment, binding))
                    // The bottom bar is updated with the same start index that is given to the
                    // pager.
                    viewPager.currentItem = fragment.ixdaDexViewModel().startIndex
                    fragment.updateBottomBar(fragment.ixdaDexViewModel().startIndex)
                    val currentItem = viewPager.currentItem
                    if (currentItem >= 0 && currentItem < articles.size) {
                        fragment.updateBookmarks(fragment.pendingBookmarkIds)
                    }
                    // getOrNull leaves the current article URL unset when the pager position has
                    // no article.
                    val model = articles.getOrNull(viewPager.currentItem)
                    if (model != null) {
                        fragment.mainViewModel().setCurrentArticleUrl(model.url)
                    }
                }
            }
            else -> {
                fragment.updateBookmarks(list.filterIsInstance<String>())
            }
        }
    }

    /**
     * Each mode casts value to the type it expects, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        val pager: IxdaDexFragment = fragment

        when (mode) {
            0 -> invoke(value as View)
            1 -> invoke(value as View)
            2 -> invoke(value as View)
            3 -> {
                val status = value as Status
                // Only the Error status is logged, and any other status does nothing.
                if (status == Status.Error) {
                    val logger = AppLog.logger
                    logger.tag("VAMP")
                    logger.d("Error loading articles list data")
                }
            }
            // Modes 4 and 6 share the list handler, and only mode 4 builds the pager there.
            4 -> invoke(value as List<*>)
            5 -> {
                // Nothing happens unless the call returns content.
                if ((value as ErrorResource<*>).getContentIfNotHandled() != null) {
                    pager.articleViewModel.value.onUserInteraction()
                    val binding = pager.binding
                    if (binding != null) {
                        val articles = pager.articles
                        // Only articles with a non-blank track URL become tracks, so track indices
                        // can differ from pager indices. For example, with articles A (no audio),
                        // B and C and the pager on C, tracks are [B, C] and index is 1.
                        val tracks = articles
                            .filter { !it.trackInfo?.url.isNullOrBlank() }
                            .map { Track(it) }
                        // the track of the article currently shown in the pager
                        val current = tracks.firstOrNull {
                            it.soundUrl == articles[(binding.dividerView as VampViewPager).currentItem].trackInfo?.url
                        }
                        val index = tracks.indexOf(current)
                        // If the shown article has no track, the method returns and no playback
                        // starts.
                        if (index == -1) {
                            return Unit
                        }
                        val context = pager.context ?: return Unit
                        val intent = Intent(context, PlaybackService::class.java)
                        // The playlist is sent as an ArrayList with the start index. Playback is
                        // not started paused.
                        intent.putExtra("playlist", ArrayList(tracks))
                        intent.putExtra("startIndex", index)
                        intent.putExtra("startPlayerInPausedState", false)
                        intent.action = "playlist"
                        context.startService(intent)
                    }
                }
            }
            6 -> invoke(value as List<*>)
            else -> {
                // The user may be null, and then setUserId receives a null id.
                val user = value as User?
                pager.customerConfigurator.value.setUserId(user?.userId)
                val binding = pager.binding
                if (binding != null) {
                    val customerConfigurator = pager.customerConfigurator
                    customerConfigurator.value.setup(binding.getConstraintLayout(), pager.mainViewModel())
                    customerConfigurator.value.setupBackground(binding.getConstraintLayout(), Glide.with(pager))
                    ((binding.actionView as ToolbarBinding).actionView as ImageButton).setOnClickListener(ClickListener(pager, 1))
                }
                pager.user = user
                val args = pager.args
                val payload = args.value.navigationPayload
                if (payload != null) {
                    val viewModel = pager.ixdaDexViewModel()
                    val articleList = viewModel.articleList
                    // The list is built only while articleList has no value, so later user
                    // emissions do not rebuild it.
                    if (articleList.value == null) {
                        val id = payload.id
                        // The article id is the text after the last dot, or the whole id if it has
                        // no dot. For example, "a.b.123" gives "123". A null payload id sets the
                        // Error status.
                        val articleId = id?.substringAfterLast(".", id)
                        val status = viewModel.status
                        if (articleId != null) {
                            val documentsUrls = payload.metadata?.documentsUrls
                            val configRepository = viewModel.configRepository
                            if (!documentsUrls.isNullOrEmpty()) {
                                // Without a webview base URL no list is built and the status
                                // becomes Error.
                                configRepository.config?.general?.webview?.url?.let { url ->
                                    val list = ArrayList<ArticleModel>()
                                    var index = 0
                                    for (documentUrl in documentsUrls.filterNotNull()) {
                                        // The document name is the text after the last slash, so
                                        // "x/y/doc42" gives "doc42".
                                        val documentName = documentUrl.substringAfterLast("/", documentUrl)
                                        val documentId = IxdaDexViewModel.extractArticleId(documentName)
                                        val articleUrl = "$url/$documentId"
                                        // metadata is non-null here because documentsUrls came
                                        // from it and is non-empty.
                                        val info = payload.metadata!!.mp3?.get(documentId)
                                        list.add(ArticleModel(documentName, articleUrl, payload.title, trackInfo = info))
                                        AppLog.logger.d("Articles ($documentId), url = $articleUrl, trackInfo (${info?.url}, ${info?.title}, ${info?.image}) ")
                                        // Any of three id forms can match the document. A later
                                        // match overwrites an earlier one, and with no match
                                        // startIndex keeps its previous value.
                                        if (articleId == documentId || BookmarkIds.normalize(articleId) == documentId
                                            || IxdaDexViewModel.extractArticleId(payload.id) == documentId) {
                                            viewModel.startIndex = index
                                        }
                                        index++
                                    }
                                    articleList.setValue(list)
                                } ?: status.setValue(Status.Error)
                            } else {
                                // With no document URLs, the list holds a single article built
                                // from the payload id.
                                val documentId = IxdaDexViewModel.extractArticleId(payload.id)
                                configRepository.config?.general?.webview?.url?.let { url ->
                                    val list = ArrayList<ArticleModel>()
                                    val articleUrl = "$url/$documentId"
                                    list.add(ArticleModel(documentId, articleUrl, payload.title))
                                    AppLog.logger.d("Articles ($documentId), url = $articleUrl ")
                                    articleList.setValue(list)
                                } ?: status.setValue(Status.Error)
                            }
                        } else {
                            status.setValue(Status.Error)
                        }
                    }
                }
                // This runs after the payload block and acts only if articleList still has no
                // value.
                val articlePath = args.value.articlePath
                if (articlePath != null) {
                    val viewModel = pager.ixdaDexViewModel()
                    val label = args.value.articleLabel
                    val articleList = viewModel.articleList
                    if (articleList.value == null) {
                        val list = ArrayList<ArticleModel>()
                        val url = viewModel.configRepository.config?.general?.webview?.url
                        // A missing base URL leaves the list unset, and unlike the payload path it
                        // sets no Error status.
                        if (url != null) {
                            val documentId = IxdaDexViewModel.extractArticleId(articlePath.substringAfterLast("/", articlePath))
                            val articleUrl = "$url/$documentId"
                            list.add(ArticleModel(documentId, articleUrl, "", label))
                            AppLog.logger.d("Articles ($articlePath), url = $articleUrl ")
                            articleList.setValue(list)
                        }
                    }
                }
            }
        }
        // Every mode returns Unit, including the early exits of mode 5.
        return Unit
    }
}
