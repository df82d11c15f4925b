/*
 * Reacts only to page selection; the scroll callbacks are empty. On each selection it stores the
 * position, updates the bottom bar and sends the article's url to the main view model. A position
 * outside the article list skips that last step.
 */
package ixdadex

import androidx.viewpager.widget.ViewPager
import app.ui.binding.ToolbarBinding
import ch.nzz.vamp.ixdadex.IxdaDexFragment

/**
 * Keeps the article pager in step with the page shown: the bottom bar and the pager's position
 * follow each newly selected page, and the article shown is told to the main view model.
 */
class PageChangeListener(
    private val fragment: IxdaDexFragment,
    private val binding: ToolbarBinding,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The position is stored before the bottom bar is updated.
        fragment.ixdaDexViewModel().currentPosition.value = position
        fragment.updateBottomBar(position)
        // The article shown is published, so the activity finds its web view.
        fragment.articles.getOrNull(position)?.let { fragment.mainViewModel().setCurrentArticleUrl(it.url) }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
