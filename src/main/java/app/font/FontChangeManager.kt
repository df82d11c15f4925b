package app.font

/** Changes the size of the article text the user reads. */
interface FontChangeManager {
    fun isEnabled(): Boolean

    fun currentFontSize(): Int

    fun setFontSize(fontSize: Int)
}
