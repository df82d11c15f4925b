/*
 * Supplies Airship's take-off options, always production mode with the vamp_default channel. c,
 * given the UAirship, turns user notifications on and registers a listener that logs each push's
 * title and whether a notification was posted.
 */
package ch.nzz.vamp.notification

import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.PushListener
import timber.log.Timber

/**
 * The app's push setup: the options Airship takes off with, and, once it is ready, notifications
 * switched on and received pushes logged.
 */
class VampAutoPilot : Autopilot() {

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions =
        AirshipConfigOptions.newBuilder()
            .setInProduction(true)
            .setNotificationChannel(NOTIFICATION_CHANNEL)
            .build()

    /** Called once Airship is ready. */
    override fun c(airship: UAirship) {
        airship.pushManager.userNotificationsEnabled = true
        airship.pushManager.addPushListener(PushListener { message, posted ->
            Timber.tag("Push")
            Timber.d("Push received: %s, notification posted: %s", message.title, posted)
        })
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "vamp_default"
    }
}
