/*
 * Keeps the font size in two places: the preference is the lasting value, and a LiveData seeded
 * from it at construction pushes changes to the screens that observe it, with setFontSize writing
 * both. A second LiveData, created on first use, tracks whether the size selector is open; update
 * and refreshFont drive it, and observeChanges wraps each of its states in a one-time
 * ErrorResource.
 */
package app.font

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.config.AppPreferencesManager
import app.config.ConfigManager
import app.article.ArticleViewModel
import app.events.ErrorResource
import app.ui.binding.BottomBarBinding

/**
 * The article font size the user chose, kept in the app preferences (in percent of the normal
 * size) and offered as LiveData to the screens that show articles.
 */
class FontSizeProvider(
    private val configManager: ConfigManager,
    private val appPreferencesManager: AppPreferencesManager,
) : FontChangeManager {
    /**
     * Read from the preferences once, when the provider is built; a preference change made other
     * than through setFontSize does not reach it.
     */
    private val fontSize = MutableLiveData(currentFontSize())

    /** The font size can be changed only where the config turns it on. */
    override fun isEnabled(): Boolean = configManager.config?.general?.isFontChangeEnabled == true

    /**
     * Default comes before key; with nothing stored the result is 100, the normal size.
     */
    override fun currentFontSize(): Int = appPreferencesManager.getInt(DEFAULT_FONT_SIZE, KEY_FONT_SIZE)

    fun getFontSize(): LiveData<Int> = fontSize

    override fun bind(viewModel: ViewModel, owner: LifecycleOwner, observer: (Any?) -> Unit) {
        // An observer gets the current size as soon as the owner starts, because LiveData replays
        // its latest value.
        fontSize.observe(owner) { observer(it) }
    }

    /** Whether the font size selector is shown over the article (MainActivity shows or hides it). */
    val fontStyle: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }

    /** Closes the font size selector; MainActivity does so on every navigation. */
    fun refreshFont() {
        // Must run on the main thread, as LiveData.setValue requires; it also creates the lazy
        // holder if nothing has read it yet.
        fontStyle.value.value = false
    }

    /**
     * Hands each showing or hiding of the font size selector to [observer], as a one-time event
     * of the new state, while [owner] is started; [viewModel] is the screen's article view model.
     */
    fun observeChanges(viewModel: ArticleViewModel, owner: LifecycleOwner, observer: Observer<Any?>) {
        // Each delivery is wrapped in a new ErrorResource, so a newly started owner receives the
        // latest state as an unhandled event.
        fontStyle.value.observe(owner) { observer.onChanged(ErrorResource(it)) }
    }

    /**
     * Shows ([visible]) or hides the font size selector; the bottom bar's font size action is
     * marked as selected while it is shown.
     */
    fun update(viewModel: ArticleViewModel, visible: Boolean, bottomBar: BottomBarBinding?) {
        // A null binding skips both the selected state and nothing else; the view model is still
        // handed the null binding.
        bottomBar?.fontSizeView?.isSelected = visible
        viewModel.bindBottomBar(bottomBar)
        // Set only on a change, so the screens observing the selector do not hear it again.
        if (fontStyle.value.value != visible) fontStyle.value.value = visible
    }

    override fun setFontSize(fontSize: Int) {
        // The preference is written first and observers are told second; this too must run on the
        // main thread.
        appPreferencesManager.putInt(fontSize, KEY_FONT_SIZE)
        this.fontSize.value = fontSize
    }

    companion object {
        const val KEY_FONT_SIZE = "font_size"
        /**
         * 100 means 100 percent, the size in use until the user picks another.
         */
        const val DEFAULT_FONT_SIZE = 100
    }
}
