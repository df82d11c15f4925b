// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): a destination
// (NavDestination) with its id and default arguments.
package app.lambdas

import android.os.Bundle

class Destination(@JvmField val id: Int) {
    /** Arguments every navigation to this destination starts from. */
    @JvmField
    val defaultArguments = Bundle()

    /** The default arguments overlaid with [args]; null when both are empty (addInDefaultArgs). */
    fun withDefaultArgs(args: Bundle?): Bundle? {
        if ((args == null || args.isEmpty) && defaultArguments.isEmpty) return null
        val merged = Bundle(defaultArguments)
        if (args != null) merged.putAll(args)
        return merged
    }
}
