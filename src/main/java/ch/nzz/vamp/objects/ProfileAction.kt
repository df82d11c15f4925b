/*
 * Five constants with no data; Logout here is a separate constant from Action.Logout.
 */
package ch.nzz.vamp.objects

/** An entry of the profile menu, which MainActivity carries out (handleProfileAction). */
enum class ProfileAction {
    Settings,
    Bookmarks,
    Recently,
    Recommendation,
    Logout,
}
