/*
 * Reacts to a composer event by opening the paywall of the placement it names.
 */
package app.profile

import androidx.appcompat.app.AppCompatActivity
import io.piano.android.composer.model.events.SetResponseVariable

/**
 * Shows the paywall of the placement that an experience of the composer sets
 * ("fentenoPlacementId") in the activity.
 */
class ActivityExperienceListener(
    private val activity: AppCompatActivity,
    private val manager: PianoSubscriptionManager
) : ri.c_2 {

    override fun b(event: si.b_2) {
        val placementId = (event.c as SetResponseVariable).a["fentenoPlacementId"] as String?
        if (!placementId.isNullOrEmpty()) {
            // runOnUiThread runs the call at once on the main thread, or posts it there from any
            // other thread; a null or empty id shows nothing.
            activity.runOnUiThread { manager.showPaywall(activity, placementId) }
        }
    }
}
