/*
 * Inflates the bar layout into this frame and wires its four buttons to click dispatchers. It
 * reads and changes bookmarks, user and font style through the hosting MainActivity. Every action
 * casts the context to that activity, so the bar works only inside it. Setting articleModel
 * refreshes nothing: call updateButtons afterwards, and call bindLifecycle once so bookmark and
 * user changes keep arriving.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.actions.ClickDispatcher2
import app.actions.HomeViewModel
import app.snackbar.BottomBarArticleClick
import app.ui.binding.BottomBarBinding
import extensions.setIcon
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.data.model.ArticleModel
import ch.nzz.vamp.data.model.User
import kotlin.reflect.KProperty

/**
 * The bottom bar under a section page's article (bookmark, font size, play, share), bound to the
 * article it acts on. Its actions reach the home view model of the activity that shows it
 * (MainActivity).
 */
class BottomBarArticle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: BottomBarBinding

    /** The article the bar's actions apply to; null until the page has loaded one. */
    var articleModel: ArticleModel? = null

    /** The signed-in user (null while anonymous); the bar's login action needs it. */
    var user: User? = null

    init {
        // The layout is inflated without attaching and then added, so inflate returns the layout's
        // own root, which bind needs.
        val root = LayoutInflater.from(context).inflate(R.layout.bottom_bar, this, false)
        addView(root)
        binding = BottomBarBinding.bind(root)
        binding.playView.setOnClickListener(BottomBarArticleClick(this, 0))
        binding.shareView.setOnClickListener(BottomBarArticleClick(this, 1))
        binding.bookmarkView.setOnClickListener(BottomBarArticleClick(this, 2))
        binding.fontSizeView.setOnClickListener(ClickDispatcher2(this, 21))
    }

    /** Marks the bookmark action as selected, with its filled icon, while the bar's article is among the bookmarks. */
    fun updateItems(items: List<*>) {
        // Uses in, so the id is matched by equals. With no article, null is looked for, and the
        // action is selected only if the list holds null.
        binding.bookmarkView.isSelected = articleModel?.id in items
        // The icon follows the isSelected value just set, so state and look cannot differ.
        binding.bookmarkView.setIcon(if (binding.bookmarkView.isSelected) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
    }

    /** Keeps the bookmark action in step with the user's bookmarks, and [user] current, while [owner] is started. */
    fun bindLifecycle(owner: LifecycleOwner) {
        // Both observers stop when owner is destroyed. Each call adds a new pair, so calling this
        // twice doubles the updates.
        getHomeViewModel(this).bookmarks.observe(owner) { updateItems(it.orEmpty()) }
        getHomeViewModel(this).user.observe(owner, BottomBarArticleClick(this, 3))
    }

    /** Shows the actions for the current article: its bookmark state, and play only with a track. */
    fun updateButtons() {
        // Reads the current bookmarks at once instead of waiting for the observer. With no
        // article, play is hidden too.
        updateItems(getHomeViewModel(this).bookmarks.value.orEmpty())
        binding.playView.visibility = if (articleModel?.trackInfo != null) VISIBLE else GONE
    }

    companion object {
        /** The bar's properties that its observers keep current. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(BottomBarArticle::articleModel, BottomBarArticle::user)

        /** The home view model of the activity that shows the bar. */
        fun getHomeViewModel(article: BottomBarArticle): HomeViewModel =
            (article.context as MainActivity).obtainMainViewModel()

        /** Shares the bar's article (its share link, else its address). */
        fun onSecondActionClick(article: BottomBarArticle) {
            // Does nothing until an article is set; a null shareUrl falls back to url.
            val model = article.articleModel ?: return
            getHomeViewModel(article).shareText(article.context as MainActivity, model.shareUrl ?: model.url, model.title)
        }

        /** Shows the font size selector over the article, or hides it when shown (the bar's font size action). */
        @JvmStatic
        fun handleClick(article: BottomBarArticle) {
            val fontStyle = (article.context as MainActivity).fontChangeViewModel.value.fontStyle.value
            // Toggles the flag. Null counts as false, so the first tap sets it to true.
            fontStyle.value = fontStyle.value != true
        }

        /** Adds the bar's article to the bookmarks, or removes it. */
        fun onThirdActionClick(article: BottomBarArticle) {
            val model = article.articleModel ?: return
            getHomeViewModel(article).toggleBookmark(article.context as MainActivity, model.id)
        }
    }
}
