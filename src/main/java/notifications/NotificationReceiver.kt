/*
 * A broadcast receiver that pulls two string extras from each intent and calls the callback on the
 * thread that delivers the broadcast.
 */
package notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the notifications the app broadcasts to itself while it is in the foreground (action
 * "<deep link scheme>.NOTIFICATION_INTENT_BROADCAST_ACTION") and hands the message and the
 * action's value to the callback; a broadcast without a message is ignored.
 */
class NotificationReceiver(private val callback: (String, String?) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("NOTIFICATION_MESSAGE") ?: return
        // The action extra may be missing, in which case the callback receives null as its second
        // argument.
        callback(message, intent.getStringExtra("NOTIFICATION_ACTION"))
    }
}
