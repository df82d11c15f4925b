/*
 * Four constants carrying no data; callers branch on the constant itself.
 */
package ch.nzz.vamp.objects

/**
 * The account actions of the side menu's account row, handled by the home screen.
 */
enum class Action {
    Login,
    Register,
    Profile,
    Logout,
}
