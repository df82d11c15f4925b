/*
 * Keeps the pager's state in LiveData held by a ViewModel. onBookmarkChanged keeps bookmarkIds
 * with each id at most once, and an id is present only while it is bookmarked.
 */
package ixdadex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.ConfigManager
import ch.nzz.vamp.data.model.ArticleModel
import ch.nzz.vamp.objects.Status

/**
 * The article pager's state: the articles to page through, the page to start on, the page shown,
 * the ids bookmarked while the pager is open and whether building the list failed. The article
 * URLs are built on the web view base URL of [configRepository]'s config.
 */
class IxdaDexViewModel(val configRepository: ConfigManager) : ViewModel() {
    /** Set once; a later navigation to the pager keeps the list it has. */
    val articleList = MutableLiveData<List<ArticleModel>>()

    /**
     * No method here sets it.
     */
    val status = MutableLiveData<Status>()

    /** The page to show first. */
    var startIndex: Int = 0

    /** The page shown. */
    val currentPosition = MutableLiveData<Int>()

    /** Ids bookmarked or unbookmarked from the pager, newest state per id. */
    val bookmarkIds = MutableLiveData<List<String>>(emptyList())

    fun onBookmarkChanged(articleId: String, bookmarked: Boolean) {
        // Drops any earlier entry for the id first, so toggling never duplicates it. With
        // ["a","b"], bookmarking "a" gives ["b","a"], and unbookmarking "a" gives ["b"].
        val ids = bookmarkIds.value.orEmpty().filter { it != articleId }
        bookmarkIds.value = if (bookmarked) ids + articleId else ids
    }

    companion object {
        /**
         * The article id in a document name, id or URL: the text after its last "ld." ("ld.1234"
         * and "some-title-ld.1234" give "1234"); text without "ld." stays whole, and null gives "".
         */
        @JvmStatic
        fun extractArticleId(id: String?): String = id?.substringAfterLast("ld.") ?: ""
    }
}
