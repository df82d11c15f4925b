/*
 * Reads one response variable from a composer event and stores it on the subscription manager.
 */
package app.profile

import io.piano.android.composer.model.events.SetResponseVariable

/**
 * Takes the paywall placement that an experience of the composer sets ("fentenoPlacementId") and
 * keeps it on the subscription manager.
 */
class ManagerEventListener(private val manager: PianoSubscriptionManager) : ri.c_2 {

    override fun b(event: si.b_2) {
        // The payload is cast to SetResponseVariable, so a payload of any other type throws a
        // ClassCastException.
        val placementId = (event.c as SetResponseVariable).a["fentenoPlacementId"] as String?
        if (!placementId.isNullOrEmpty()) {
            manager.placementId = placementId
        }
    }
}
