/*
 * Acts as one function object whose `mode` picks the action. Modes 0 to 2 treat the argument as a
 * clicked View, mode 3 stores it as the article's user, and any other mode passes it as a list to
 * `updateItems`.
 */
package app.snackbar

import android.view.View

import app.actions.ActivityHolder
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.views.BottomBarArticle

class BottomBarArticleClick(
    val article: BottomBarArticle,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * Mode 0 asks the home view model to require a login and mode 1 runs the second action. Any
     * other mode runs the third action.
     */
    fun invoke(view: View) {
        when(mode) {
            0 -> {
                val homeViewModel = BottomBarArticle.getHomeViewModel(article)
                val user = article.user
                // Throws ClassCastException if the article is not hosted in MainActivity.
                val activity = article.context as MainActivity
                homeViewModel.requireLogin(user, ActivityHolder(activity))
            }
            1 -> BottomBarArticle.onSecondActionClick(article)
            else -> BottomBarArticle.onThirdActionClick(article)
        }
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0, 1, 2 -> invoke(value as View)
            3 -> article.user = value as User?
            else -> article.updateItems(value as List<*>)
        }
    }
}
