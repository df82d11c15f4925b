// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): a navigator (Navigator)
// with its state; by default it navigates to the destination it is given.
package app.lambdas

import android.os.Bundle

open class RouteNavigator(private val state: LoginCredentials) {
    /** The destination navigated to, or null when the navigator does not navigate. */
    open fun navigate(destination: Destination, args: Bundle?, navOptions: NavigationOptions?): Destination? = destination

    fun state(): LoginCredentials = state
}
