/*
 * Lists notification kinds, each holding its string key in type.
 */
package ch.nzz.vamp.data.model

enum class NotificationType(val type: String) {
    Snackbar("snackbar")
}
