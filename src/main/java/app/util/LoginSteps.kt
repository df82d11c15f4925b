/*
 * With a null controller nothing happens; otherwise every destination above the graph's start is
 * popped and the start itself stays on top.
 */
package app.util

import androidx.navigation.NavController

/**
 * Ends a login: the login steps' navigation goes back to its first step, so that the next login
 * starts there.
 */
fun completeLogin(navController: NavController?) {
    val controller = navController ?: return
    controller.popBackStack(controller.graph.startDestination, false)
}
