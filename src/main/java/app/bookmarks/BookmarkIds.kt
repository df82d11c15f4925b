/*
 * One pure string helper that lets bookmark ids be compared.
 */
package app.bookmarks

/**
 * Article ids as bookmarks and read articles keep them: an article URL ending in ".../ld.<id>"
 * and the bare "ld.<id>" stand for the same article.
 */
object BookmarkIds {

    /** The id without the URL before its "ld." part; other ids stay as they are. */
    @JvmStatic
    fun normalize(articleId: String): String {
        val index = articleId.lastIndexOf("/ld.")
        // The + 1 skips the slash, so "a/b/ld.42" gives "ld.42", while "x.42" stays unchanged.
        return if (index >= 0) articleId.substring(index + 1) else articleId
    }
}
