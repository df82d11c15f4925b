/*
 * Pairs each known department with its path string, here a single entry.
 */
package ch.nzz.vamp.data.model

enum class DepartmentPath(val value: String) {
    NeuesteArtikel(value = "/neueste-artikel")
}
