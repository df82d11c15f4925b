package app.font

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppPreferencesManager
import app.config.ConfigManager

/**
 * The article font size the user chose, kept in the app preferences (in percent of the normal
 * size) and offered as LiveData to the screens that show articles.
 */
class FontSizeProvider(
    private val configManager: ConfigManager,
    private val appPreferencesManager: AppPreferencesManager,
) : FontChangeManager {
    private val fontSize = MutableLiveData(currentFontSize())

    /** The font size can be changed only where the config turns it on. */
    override fun isEnabled(): Boolean = configManager.config?.general?.isFontChangeEnabled == true

    override fun currentFontSize(): Int = appPreferencesManager.getInt(DEFAULT_FONT_SIZE, KEY_FONT_SIZE)

    fun getFontSize(): LiveData<Int> = fontSize

    override fun setFontSize(fontSize: Int) {
        appPreferencesManager.putInt(fontSize, KEY_FONT_SIZE)
        this.fontSize.value = fontSize
    }

    companion object {
        const val KEY_FONT_SIZE = "font_size"
        const val DEFAULT_FONT_SIZE = 100
    }
}
