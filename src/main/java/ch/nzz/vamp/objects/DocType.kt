/*
 * Each constant's value is its name in lowercase, e.g. Article carries article.
 */
package ch.nzz.vamp.objects

/**
 * Kind of document a page view is tracked for, with the value sent to the profile provider.
 */
enum class DocType(val value: String) {
    Article("article"),
    Section("section"),
}
