package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BottomBarBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.ArticleModel

/**
 * The bottom bar under a section page's article (bookmark, font size, play, share), bound to the
 * article it acts on. Its actions reach the home view model, which comes in with the start issue
 * (MainActivity's cycle).
 */
class BottomBarArticle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: BottomBarBinding

    /** The article the bar's actions apply to; null until the page has loaded one. */
    var articleModel: ArticleModel? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.bottom_bar, this, false)
        addView(root)
        binding = BottomBarBinding.bind(root)
    }
}
