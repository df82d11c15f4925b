package app.bookmarks

/**
 * The article's own id as the page knows it: the text after the last "ld." of an id or URL
 * ("ld.1234" and ".../ld.1234" both give "1234"); an id without "ld." stays whole.
 */
fun getAbstractId(id: String): String = id.split("ld.").last()
