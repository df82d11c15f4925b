/*
 * Implements NavDirections with a fixed action id, and each getArguments call returns a new empty
 * Bundle, so navigation passes no arguments.
 */
package lambdas

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Directions that only name a navigation action, with no arguments.
 */
class ActionDirections(private val actionId: Int) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = Bundle()
}
