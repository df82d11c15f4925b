/*
 * Builds a Koin ViewModelOwner from an activity that must be present, falling back to it for saved
 * state when no separate state owner is given.
 */
package owners

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Builds the Koin view model owner that a fragment shares with its activity: the activity is the
 * store owner and the state registry owner.
 */
object ViewModelOwners {
    /**
     * [expression] names the call that gave [activity] (for the null check's message); [fragment]
     * is the fragment that asked, and [stateOwner] the activity whose saved state registry is used.
     */
    @JvmStatic
    fun fromActivity(
        activity: FragmentActivity?,
        expression: String,
        fragment: Fragment,
        stateOwner: FragmentActivity?,
    ): ViewModelOwner {
        // A null activity throws IllegalStateException with a message built from the expression
        // and the fragment's toString.
        checkNotNull(activity) { "$expression of $fragment is null" }
        // When stateOwner is null, the same activity serves as both store owner and state owner.
        return ViewModelOwner.from(activity, stateOwner ?: activity)
    }
}
