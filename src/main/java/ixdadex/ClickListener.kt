/*
 * A click listener whose action is fixed at construction by kind. Only kind 1 acts, and every
 * other kind ignores the click.
 */
package ixdadex

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The article pager's toolbar button; kind 1 closes the pager as the back key does.
 */
class ClickListener(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> Unit
        }
    }
}
