package app.text

/**
 * Text helpers of the app's views: a possibly missing text as the string a view shows.
 */
object BookmarkIds {

    /** The text itself, or an empty string when there is none. */
    @JvmStatic
    fun string(value: String?): String = value.orEmpty()
}
