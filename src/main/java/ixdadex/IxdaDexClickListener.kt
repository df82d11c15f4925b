/*
 * Handles the bottom bar button for kind 0 and ignores every other kind. A click flips the clicked
 * view's selected state, then passes the new state, the article view model and the bottom bar
 * binding to the font size provider.
 */
package ixdadex

import android.view.View
import app.article.ArticleViewModel
import app.ui.binding.BottomBarBinding
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import app.font.FontSizeProvider

/**
 * The article pager's bottom bar font size button (kind 0): each click shows or hides the font
 * size settings.
 */
class IxdaDexClickListener(
    private val fragment: IxdaDexFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The cast allows null, so a missing binding is passed on as null. A non-null
                // value of another type throws ClassCastException.
                val bottomBar = fragment.binding?.imageOrText as BottomBarBinding?
                v.isSelected = !v.isSelected
                (fragment.fontChangeManager.value as FontSizeProvider).update(
                    fragment.mediaViewModelProvider.value as ArticleViewModel,
                    v.isSelected,
                    bottomBar,
                )
            }
            else -> Unit
        }
    }
}
