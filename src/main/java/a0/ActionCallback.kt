package a0

import ch.nzz.vamp.notification.VampAutoPilot
import com.urbanairship.UAirship

/**
 * Callback whose target is picked by [kind]; kind 6 is the ready callback VampApp hands to Airship's
 * take-off: once the SDK is ready, the app's autopilot sets it up.
 */
class ActionCallback(@JvmField val target: Any, @JvmField val kind: Int) : jg.d0_2 {
    override fun c(airship: UAirship) {
        when (kind) {
            6 -> (target as VampAutoPilot).c(airship)
        }
    }
}
