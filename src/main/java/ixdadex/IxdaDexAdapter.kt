/*
 * Feeds a FragmentStatePagerAdapter from a fixed article list, building each page's fragment
 * through SharedHelper.newInstance when the pager asks for it. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package ixdadex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.perf.SharedHelper
import ch.nzz.vamp.data.model.ArticleModel

/**
 * The article pager's pages: one article web view per article, made on demand.
 */
class IxdaDexAdapter(
    private val articles: List<ArticleModel>,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = articles.size

    /**
     * An article page without tab bar, with the article's query; it is no department page and
     * has no referring element.
     */
    override fun getItem(position: Int): Fragment {
        val article = articles[position]
        // The url, id and query come from the article, and every other argument is the same for
        // every page.
        return SharedHelper.newInstance(article.url, false, article.id, article.query, true, false, false, null, 224)
    }
}
