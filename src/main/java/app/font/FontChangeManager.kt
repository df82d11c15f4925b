/*
 * Declares reading, writing and observing the article font size, plus whether changing it is
 * allowed at all.
 */
package app.font

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/** Changes the size of the article text the user reads. */
interface FontChangeManager {
    fun isEnabled(): Boolean

    /**
     * A plain number; FontSizeProvider stores it as a percentage of the normal size.
     */
    fun currentFontSize(): Int

    fun setFontSize(fontSize: Int)

    /**
     * Hands each change of the font size to [observer] while [owner] is started; [viewModel] is
     * the view model of the screen that shows the articles.
     */
    fun bind(viewModel: ViewModel, owner: LifecycleOwner, observer: (Any?) -> Unit)
}
