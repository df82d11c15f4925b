/*
 * Routes two unrelated callbacks through one object, chosen by kind: the Airship ready callback
 * passes the SDK instance to the autopilot, and the observer applies a font-size event to the
 * article pager. Any other kind leaves both methods doing nothing. A target of the wrong type for
 * its kind fails with a cast exception.
 */
package a0

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.events.ErrorResource
import app.font.FontSizeProvider
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.notification.VampAutoPilot
import com.urbanairship.UAirship

/**
 * Callback whose target is picked by [kind]; kind 6 is the ready callback VampApp hands to Airship's
 * take-off: once the SDK is ready, the app's autopilot sets it up. Kind 2 observes the font size
 * selector for the article pager (IxdaDexFragment).
 */
class ActionCallback(@JvmField val target: Any, @JvmField val kind: Int) : jg.d0_2, Observer<Any?> {
    override fun c(airship: UAirship) {
        when (kind) {
            6 -> (target as VampAutoPilot).c(airship)
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as IxdaDexFragment
                // Applied only while the article pager is the current destination; the event is
                // consumed, so each change is applied at most once.
                if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.ixdaDexFragment) {
                    // A null result skips the update. The value must be an ErrorResource whose
                    // content is a Boolean or null, or the casts throw.
                    val visible = (value as ErrorResource<*>).getContentIfNotHandled() as Boolean?
                    if (visible != null) {
                        (fragment.fontChangeManager.value as FontSizeProvider)
                            .update(fragment.articleViewModel.value, visible, fragment.binding?.bottomBarContent)
                    }
                }
            }
        }
    }
}
