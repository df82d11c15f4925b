/*
 * Turns an overlay click into one notification-interaction event.
 */
package app.snackbar

import app.tracking.TrackingManager
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory
import ch.nzz.vamp.data.model.ConversionElementResponse

/**
 * Reports a click on a link or button of this conversion element's overlay; the tracking key
 * names what was clicked. A missing c1id is sent as an empty string.
 */
fun ConversionElementResponse<*>.trackNotificationClick(trackingManager: TrackingManager, trackingKey: String) {
    // The arguments go in the order category, details, position, style and action: the c1id, the
    // element's name, the tracking key, the fixed style and Click.
    trackingManager.trackNotificationInteraction(
        c1id ?: "",
        name,
        trackingKey,
        "semi-disruptive",
        ThunderTrackingObjectFactory.ActionType.Click,
    )
}
