// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): a navigator's state
// (NavigatorState): the entries it holds, how it makes a new one and how it pops one.
package app.lambdas

import android.os.Bundle

open class LoginCredentials {
    @JvmField
    val backStack = ArrayList<BackStackEntry>()

    fun createEntry(destination: Destination, arguments: Bundle?): BackStackEntry = BackStackEntry(destination, arguments)

    /** Pops [popUpTo] and every entry above it (NavigatorState.pop). */
    fun remove(popUpTo: BackStackEntry) {
        val index = backStack.indexOf(popUpTo)
        if (index < 0) return
        while (backStack.size > index) backStack.removeAt(backStack.size - 1)
    }
}
